/*
 * Bottom-sheet callback tied to one dialog and its owning fragment. It cancels the dialog when the
 * sheet is hidden, or when it collapses while the owner uses an automatic peek height, and it
 * notifies the owner on the first expansion.
 */
package app.bottomsheet;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetCancelCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Set on the first expanded state so onContentReady runs at most once for this callback, even
     * if the sheet expands again later.
     */
    private boolean expandedHandled;

    final BaseBottomSheetFragment owner;
    final DialogInterface dialog;

    BottomSheetCancelCallback(BaseBottomSheetFragment baseBottomSheetFragment, DialogInterface dialogInterface) {
        super();
        this.owner = baseBottomSheetFragment;
        this.dialog = dialogInterface;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // Collapsing only cancels when the owner's peekHeight() is PEEK_HEIGHT_AUTO.
        if (newState == BottomSheetBehavior.STATE_HIDDEN || (newState == BottomSheetBehavior.STATE_COLLAPSED && this.owner.peekHeight() == BottomSheetBehavior.PEEK_HEIGHT_AUTO)) {
            this.dialog.cancel();
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED && !this.expandedHandled) {
            this.expandedHandled = true;
            this.owner.onContentReady();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }
}

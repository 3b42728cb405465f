/*
 * Acts once per layout pass after being attached to a view. It detaches from that view, then asks
 * the sheet behavior of the given content layout to change state. If the layout has no behavior,
 * the sheet is left as is.
 */
package superapp.browser.sheet;

import android.view.View;

import com.vk.superapp.browser.ui.slide.SlideBrowserContentLayout;
import com.vk.superapp.browser.ui.slide.bottomsheet.SlideBottomSheetBehavior;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the sheet state on the first layout, then unregisters itself.
 */
public final class LayoutCollapseListener implements View.OnLayoutChangeListener {
    final SlideBrowserContentLayout layout;

    public LayoutCollapseListener(@NotNull SlideBrowserContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLayoutChange(@NotNull View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Removing the listener first means later layout passes of v, including any that the state
        // change causes, never call back into this method.
        v.removeOnLayoutChangeListener(this);
        SlideBottomSheetBehavior behavior = SlideBrowserContentLayout.getSheetBehavior(layout);
        if (behavior != null) {
            // Skipped when no behavior exists. Since the listener is already removed, it will not
            // retry on a later layout.
            behavior.setState(5);
        }
    }
}

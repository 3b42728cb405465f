/*
 * Closes the open swipe buttons of other list rows when a row starts swiping or when the list
 * itself is dragged. Rows are tracked through a shared list of weak holder references, and only
 * holders implementing SwipeActions are asked to close. References whose holder has been collected
 * are removed from the list as they are met.
 */
package ui.swipes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.holders.SwipeActions;

import com.vk.superapp.welleza.checkout.core.ui.swipes.ButtonsSwipeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonsSwipeScrollListener extends RecyclerView.OnScrollListener implements ButtonsSwipeView.SwipeListener {

    private final ArrayList<WeakReference<RecyclerView.ViewHolder>> holders;

    public ButtonsSwipeScrollListener(ArrayList<WeakReference<RecyclerView.ViewHolder>> holders) {
        Intrinsics.checkNotNullParameter(holders, "holders");
        this.holders = holders;
    }

    // Closes the swipe of every holder except the one owning the given view and drops collected holders
    private final void notifyHolders(View view) {
        // Walks from the end so that removing a cleared reference does not shift the indices still
        // to visit: with three entries, removing index 2 leaves 0 and 1 in place. The list is the
        // one passed to the constructor, so removals show to its other holders too.
        int index = this.holders.size() - 1;
        if (index < 0) {
            return;
        }
        while (true) {
            int next = index - 1;
            RecyclerView.ViewHolder holder = this.holders.get(index).get();
            if (holder != null && holder.itemView != view && (holder instanceof SwipeActions)) {
                ((SwipeActions) holder).closeSwipe();
            }
            if (holder == null) {
                this.holders.remove(index);
            }
            if (next < 0) {
                return;
            } else {
                index = next;
            }
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");
        ButtonsSwipeView buttonsSwipeView = v instanceof ButtonsSwipeView ? (ButtonsSwipeView) v : null;
        // A row's swipe start is detected when its previous scroll position equals its resting
        // offset. A view that is not a ButtonsSwipeView is compared with 0 instead.
        if (oldScrollX == (buttonsSwipeView != null ? buttonsSwipeView.getInitialScrollOffset() : 0)) {
            notifyHolders(v);
        }
    }

    @Override
    public void onSwipeEnd() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. Passing null matches no itemView, so
        // every tracked row is closed when the user starts dragging the list.
        if (newState == 1) {
            notifyHolders(null);
        }
    }
}

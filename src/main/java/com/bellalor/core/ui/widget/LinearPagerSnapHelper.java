/*
 * Snaps a RecyclerView so that an item's start edge lines up with the list's start padding instead
 * of centering it. findSnapView chooses either the first visible item or the one after it,
 * depending on how much of the first item still shows, and returns null when the last item is
 * fully visible so no snap happens there. calculateDistanceToFinalSnap then returns the scroll
 * needed on each axis. Orientation helpers are created lazily and cached on the instance.
 */
package com.bellalor.core.ui.widget;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class LinearPagerSnapHelper extends LinearSnapHelper {
    /**
     * Each helper is created from the first layout manager passed in and reused for later calls.
     */
    private androidx.recyclerview.widget.OrientationHelper verticalHelper;
    private androidx.recyclerview.widget.OrientationHelper horizontalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@androidx.annotation.NonNull final RecyclerView.LayoutManager layoutManager, @androidx.annotation.NonNull final View targetView) {
        // out[0] is the horizontal scroll and out[1] the vertical one; an axis the layout manager
        // cannot scroll stays at 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(@androidx.annotation.NonNull final RecyclerView.LayoutManager layoutManager) {
        // For linear layouts the scrolling axis decides which helper measures the items.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    private androidx.recyclerview.widget.OrientationHelper getHorizontalHelper(@androidx.annotation.NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private androidx.recyclerview.widget.OrientationHelper getVerticalHelper(@androidx.annotation.NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * Returns the item's decorated start minus the start after padding: with a start padding of 16
     * and an item starting at 40, the list scrolls 24 px forward.
     */
    private int distanceToCenter(@androidx.annotation.NonNull View targetView,
                                 androidx.recyclerview.widget.OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView);
        final int containerCenter = helper.getStartAfterPadding();
        return childCenter - containerCenter;
    }

    private View findCenterView(@androidx.annotation.NonNull RecyclerView.LayoutManager layoutManager, androidx.recyclerview.widget.OrientationHelper helper) {

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            int firstVisibleView = linearLayoutManager.findFirstVisibleItemPosition();
            // True when the last adapter item is entirely on screen, the end of the list.
            boolean lastItemIsVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            // Returns null, meaning no snap, when nothing is laid out or the end of the list is
            // already visible.
            if (firstVisibleView == RecyclerView.NO_POSITION) {
                return null;
            } else if (lastItemIsVisible) {
                return null;
            } else {
                View firstChild = layoutManager.findViewByPosition(firstVisibleView);
                // The first item wins while at least half of it still shows: an item 200 px wide
                // whose decorated end is at 120 keeps the snap (120 >= 100), while one ending at
                // 80 passes it to the next item.
                if (helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2 && helper.getDecoratedEnd(firstChild) > 0) {
                    return firstChild;
                } else {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        return null;
                    } else {
                        return layoutManager.findViewByPosition(firstVisibleView + 1);
                    }
                }

            }
        }
        // Layout managers other than LinearLayoutManager fall back to the superclass choice.
        return super.findSnapView(layoutManager);
    }
}

/*
 * Lays out carousel items in a horizontal row, sized so that part of the next item shows at the
 * edge. measureChild computes one shared item width from a trial measurement and caches it with
 * the container size, so it only recomputes when the container is resized or the cache is unset.
 * It then gives inner children half-spacing margins and measures each one to that width. An
 * optional listener is called after every layout pass.
 */
package com.my.target;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.core.DisplayUtils;

public class CarouselLayoutManager extends LinearLayoutManager {

    /**
     * Four dp in pixels, taken once from the construction context and used as the vertical padding
     * around each child.
     */
    public final int sidePadding;

    public int cachedHeight;
    public int cachedWidth;
    public int itemWidth;
    public int itemSpacing;
    public int lastHeight;

    public OnLayoutCompleteListener layoutListener;

    public CarouselLayoutManager(final Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        sidePadding = DisplayUtils.getDisplay(context).dipToPx(4);
    }

    @Override
    public void measureChild(View child, int left, int top) {
        final int height = getHeight();
        final int width = getWidth();
        // Recomputes when the container size differs from the cached values, or when the width or
        // height has never been set.
        if (height != lastHeight || width != cachedWidth || itemWidth <= 0 || cachedHeight <= 0) {
            final int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST);
            final int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.AT_MOST);
            child.measure(measureSpecWidth, measureSpecHeight);
            // For example, a width of 1000 with a child measuring 300 gives a ratio of 3.33, so
            // 1000 / 3.5 = 285 px per item. A ratio of 1 or less gives 1000 / 1.5 = 666.
            final float ratio = (float) getWidth() / child.getMeasuredWidth();
            // Leave room for half an item so the next one peeks in
            if (ratio > 1) {
                itemWidth = (int) ((float) width / (Math.floor(ratio) + 0.5));
            } else {
                itemWidth = (int) (width / 1.5f);
            }
            cachedHeight = height;
            cachedWidth = width;
            lastHeight = height;
        }
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Halving the spacing means neighbours share a full gap. The outer edges of the first and
        // last child get no margin, and odd spacing rounds down.
        if (child != getChildAt(0)) {
            lp.leftMargin = DisplayUtils.dipToPx(itemSpacing / 2, child.getContext());
        }
        if (child != getChildAt(getChildCount() - 1)) {
            lp.rightMargin = DisplayUtils.dipToPx(itemSpacing / 2, child.getContext());
        }
        final int widthSpec =
                getChildMeasureSpec(width, getWidthMode(), 0, itemWidth, canScrollHorizontally());
        // Keeps the child sidePadding clear of both the top and the bottom edge.
        final int heightSpec =
                getChildMeasureSpec(height, getHeightMode(), sidePadding, height - (sidePadding * 2), canScrollVertically());
        child.measure(widthSpec, heightSpec);
    }

    public void setItemSpacing(final int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLayoutListener(final OnLayoutCompleteListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public boolean isViewVisible(View view) {
        final int firstVisiblePos = findFirstVisibleItemPosition();
        final int viewPosition = getPosition(view);
        final int lastVisiblePos = findLastVisibleItemPosition();
        // The visible range includes both of its ends.
        return firstVisiblePos <= viewPosition && viewPosition <= lastVisiblePos;
    }

    @Override
    public void onLayoutCompleted(final RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (layoutListener != null) {
            layoutListener.onLayoutComplete();
        }
    }

    public interface OnLayoutCompleteListener {
        void onLayoutComplete();
    }
}

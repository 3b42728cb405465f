package com.bellalor.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that, while flinging, declines a new touch when a vertical edge has been reached,
 * and stops the fling.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Read before the super call, because super.onInterceptTouchEvent can change the scroll
        // state.
        final boolean wasScrolling = getScrollState() == SCROLL_STATE_SETTLING;
        boolean result = super.onInterceptTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && wasScrolling) {
            // Lets the parent intercept again, so a tap during a fling can still reach outer
            // scrolling views.
            getParent().requestDisallowInterceptTouchEvent(false);
            // If we can't scroll in one of the directions, stop and don't intercept
            if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                stopScroll();
                result = false;
            }
        }
        return result;
    }
}

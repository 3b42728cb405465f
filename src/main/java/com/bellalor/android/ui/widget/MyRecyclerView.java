/*
 * RecyclerView that changes how a touch-down is handled while a fling is still settling. The
 * parent may intercept again, and at a vertical end the down is not intercepted.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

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
        boolean result;
        final int state = getScrollState();
        // Read before super.onInterceptTouchEvent, which may change the scroll state on this
        // event.
        final boolean wasScrolling = state == SCROLL_STATE_SETTLING;

        // check for scroll if it was scrolling before this event
        result = super.onInterceptTouchEvent(e);

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (wasScrolling) {
                    // Lets ancestors intercept later events of this gesture again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // If we can't scroll in one of the directions, stop and don't intercept
                    if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                        f();
                        // At the top edge, for example, canScrollVertically(-1) is false, so this
                        // down is not intercepted and child views receive it.
                        result = false;
                    }
                }
                break;
            }

            default:
                break;
        }

        return result;
    }

}

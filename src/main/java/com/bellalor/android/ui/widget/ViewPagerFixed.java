package com.bellalor.android.ui.widget;

import android.content.Context;
import android.support.v4.g.y;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends y {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only IllegalArgumentException and IllegalStateException from the superclass are
        // swallowed and printed; any other exception still propagates.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException | IllegalStateException ex) {
            ex.printStackTrace();
        }
        // A swallowed failure reports the event as not handled.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | IllegalStateException ex) {
            ex.printStackTrace();
        }
        return false;
    }
}

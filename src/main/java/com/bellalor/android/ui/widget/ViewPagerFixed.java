/*
 * View pager whose touch handlers catch IllegalArgumentException and IllegalStateException from
 * the superclass and print the stack trace.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException | IllegalStateException ex) {
            ex.printStackTrace();
        }
        // After a caught exception, the event is reported as not handled.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | IllegalStateException ex) {
            ex.printStackTrace();
        }
        // After a caught exception, the pager does not intercept the event.
        return false;
    }
}

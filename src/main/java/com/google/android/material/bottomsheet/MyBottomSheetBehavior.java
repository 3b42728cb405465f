package com.google.android.material.bottomsheet;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Bottom sheet behavior for a sheet that holds a scrolling list: the sheet takes a drag only while
 * isScrolledToTop says the list inside does not need it.
 */
public class MyBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Whether the list inside the sheet is at its top, so a drag moves the sheet. Subclasses that
     * hold a list tell; without one the sheet always takes the drag.
     */
    public boolean isScrolledToTop() {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!isScrolledToTop()) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}

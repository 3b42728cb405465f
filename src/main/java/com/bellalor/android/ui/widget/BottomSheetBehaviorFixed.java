/*
 * Bottom sheet behavior whose touch handling returns false instead of letting an
 * IllegalArgumentException from BottomSheetBehavior.onTouchEvent propagate.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetBehaviorFixed<V extends View> extends BottomSheetBehavior<V> {

	public BottomSheetBehaviorFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BottomSheetBehaviorFixed() {
		super();
	}

	@Override
	public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
		// False tells the CoordinatorLayout that the event was not consumed whenever the base call
		// throws.
		boolean result = false;
		try {
			result = super.onTouchEvent(parent, child, event);
		} catch (IllegalArgumentException e) {
			// Swallow the exception the base behavior may throw and report the event as unhandled.
			e.printStackTrace();
		}
		return result;
	}

}

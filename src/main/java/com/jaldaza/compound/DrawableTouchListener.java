/*
 * Declares callbacks that report which part of a view was touched: one of the four
 * compound-drawable sides, or the text.
 */
package com.jaldaza.compound;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

// Callbacks for touches on a view and its compound drawables.
public interface DrawableTouchListener {
	void onBottomDrawableTouch(View view, Drawable drawable, MotionEvent event);

	void onLeftDrawableTouch(View view, Drawable drawable, MotionEvent event);

	void onRightDrawableTouch(View view, Drawable drawable, MotionEvent event);

	/**
	 * Unlike the four drawable callbacks, this one receives no drawable.
	 */
	void onTextTouch(View view, MotionEvent event);

	void onTopDrawableTouch(View view, Drawable drawable, MotionEvent event);
}

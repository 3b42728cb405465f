/*
 * Caps a scroll view's height: onMeasure replaces the parent's height spec with AT_MOST maxHeight,
 * so the view wraps shorter content but never grows past the limit.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.resources3.StyleableResources;

public class MaxHeightNestedScrollView extends NestedScrollView {

    private int maxHeight;

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.maxHeightNestedScrollView);
            // maxHeight is in pixels and is 200 when the attribute is absent; without attributes
            // or in edit mode it stays 0 until setMaxHeight is called.
            maxHeight = a.getDimensionPixelSize(StyleableResources.maxHeightNestedScrollViewMaxHeight, 200);
            a.recycle();
        }
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Requests a layout so the new cap takes effect at the next measure.
        requestLayout();
    }
}

/*
 * Scroll container whose measured height never exceeds a maximum read from styled attributes or
 * set in code.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bellalor.android.StyleableAttrs;

public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * Stays 0 in edit mode or when no attributes are given, so the view then measures to zero
     * height.
     */
    private int maxHeight;

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute reading is skipped while the view is shown in edit mode.
        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }

    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Creates styled attributes
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MaxHeightScrollView);

            // Defaults to 200 pixels when the attribute is absent.
            maxHeight = a.getDimensionPixelSize(0, 200);

            a.recycle();

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec entirely, so maxHeight caps the view whatever limit
        // the parent passed.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Asks for a new measure so that the new cap takes effect.
        requestLayout();
    }

}

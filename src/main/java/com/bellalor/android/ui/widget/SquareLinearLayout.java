/*
 * Linear layout that measures with the width spec for both dimensions. With an exact width spec of
 * 300px, the height is also exactly 300px.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is ignored entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

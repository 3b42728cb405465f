/*
 * Adds no behaviour: each constructor passes its arguments unchanged to RadialProgressView, so
 * inflation with or without a default style attribute works as it does in the parent.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Radial spinner with RadialProgressView's default size and accent colour.
 */
public class MyProgressBar extends RadialProgressView {

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

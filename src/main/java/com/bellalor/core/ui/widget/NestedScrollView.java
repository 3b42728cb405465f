/*
 * Adds no behaviour to the AndroidX NestedScrollView; each constructor hands its arguments to the
 * matching superclass constructor.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's scroll container (the base of MaxHeightNestedScrollView), a
 * androidx.core.widget.NestedScrollView.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    /**
     * The layout inflater uses this constructor for views declared in XML.
     */
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

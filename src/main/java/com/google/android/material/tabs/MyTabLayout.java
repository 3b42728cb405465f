package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's TabLayout, kept in the library package so that it can refresh the tab views after a
 * batch of tabs has been added.
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectedTabIndicatorH(int height) {
        setSelectedTabIndicatorHeight(height);
    }

    /**
     * Re-applies the tab layout params after tabs were added.
     */
    public void o() {
        updateTabViews(true);
    }
}

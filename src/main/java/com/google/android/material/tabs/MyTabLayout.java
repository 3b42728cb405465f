package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's TabLayout, under the short member names that the app's tab layouts call.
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
     * Drops the tab selection listeners, before the caller adds the one for the new set of tabs.
     */
    public void o() {
        clearOnTabSelectedListeners();
    }
}

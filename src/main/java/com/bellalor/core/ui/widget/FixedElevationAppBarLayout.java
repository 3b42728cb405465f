/*
 * Keeps the app bar at the elevation held in fixedElevation, whatever value callers pass to
 * setElevation.
 */
package com.bellalor.core.ui.widget;

import com.google.android.material.appbar.AppBarLayout;

public class FixedElevationAppBarLayout extends AppBarLayout {
    private int fixedElevation;

    @Override
    public void setElevation(float elevation) {
        super.setElevation(fixedElevation);
    }

    protected FixedElevationAppBarLayout() {
        super(null);
    }
}

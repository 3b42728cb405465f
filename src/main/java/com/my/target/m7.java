package com.my.target;

import android.view.View;

/**
 * Contract for a view-backed time indicator; a() returns the view to attach, and n7 implements it.
 */
public interface m7 {

    View a();

    void setMaxTime(float maxTime);

    void setTimeChanged(float timeMillis);

    void setColor(int color);

    void setVisible(boolean isVisible);
}

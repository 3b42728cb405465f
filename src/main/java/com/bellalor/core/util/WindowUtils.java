package com.bellalor.core.util;

import android.view.Window;

import androidx.core.content.ContextCompat;

public class WindowUtils {

    /**
     * Sets the status bar to the colour resource colorRes.
     */
    public static void setStatusBarColor(Window window, int colorRes) {
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), colorRes));
    }
}

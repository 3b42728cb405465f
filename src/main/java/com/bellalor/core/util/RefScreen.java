package com.bellalor.core.util;

import android.graphics.Color;

public final class RefScreen {

    private RefScreen() {
    }

    /**
     * The color faded in by fraction: 0 gives it fully transparent, 1 gives its own alpha. The
     * fraction is clamped to 0..1.
     */
    public static int blendColor(float fraction, int color) {
        float f = Math.min(1f, Math.max(0f, fraction));
        return Color.argb(Math.round(Color.alpha(color) * f), Color.red(color), Color.green(color), Color.blue(color));
    }
}

package util;

import app.statusbar.StatusBarStyler;

/**
 * Bar colours of the mini-app screens: whether a bar colour is light, so that its icons are drawn
 * dark, by the rule of StatusBarStyler.StatusBarUtils.styleForColor.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static float getLuminance(int color) {
        return app.util.ColorUtils.luminance(color);
    }

    public static boolean isLightStatusBar(int color) {
        return isLightBar(color);
    }

    public static boolean isLightNavigationBar(int color) {
        return isLightBar(color);
    }

    private static boolean isLightBar(int color) {
        return "dark".equals(StatusBarStyler.StatusBarUtils.INSTANCE.styleForColor(color));
    }
}

package util;

import app.superapp.api.AppServices;

/**
 * Bar colours of the mini-app screens: whether a bar colour is light, so that its icons are drawn
 * dark. Colour 0 (transparent) shows the app's theme behind it, so the theme decides.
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
        if (color == 0) {
            return !AppServices.getTheme().isDark();
        }
        return getLuminance(color) >= 0.75f;
    }
}

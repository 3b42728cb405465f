/*
 * Small color tests built on luminance or HSL lightness, each reduced to a yes/no threshold.
 */
package app.util;

import android.graphics.Color;

public class ColorUtils {
    public static float luminance(int color) {
        return luminanceOfRgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    public static float luminanceOfRgb(int r, int g, int b) {
        // Weights the non-linearized channels by 0.2126, 0.7152 and 0.0722, which sum to 1, so
        // white gives 1.0 and pure green gives 0.7152.
        return (r / 255f) * 0.2126f + (g / 255f) * 0.7152f + (b / 255f) * 0.0722f;
    }

    public static int toColorChannel(float channelFloat) {
        return Math.round(channelFloat * 255.0f);
    }

    public static boolean isLightColor(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) >= 0.5d;
    }

    public static boolean isBrightColor(int color) {
        // Stricter than isLightColor: pure green at 0.7152 is not above 0.75, so it does not count
        // as bright.
        return luminance(color) > 0.75f;
    }

    public static boolean isLightByHsl(int color) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        // The lightness threshold is sqrt(0.1) - 0.05, about 0.266, so mid-grey #808080, with
        // lightness near 0.5, counts as light.
        return hsl[2] > Math.sqrt(0.10000000149011612d) - 0.05000000074505806d;
    }
}

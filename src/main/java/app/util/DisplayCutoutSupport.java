package app.util;

import android.os.Build;

/**
 * Whether the platform knows display cutouts (API 28 and later), so that window cutout modes and
 * cutout insets can be used.
 */
public final class DisplayCutoutSupport {

    private DisplayCutoutSupport() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}

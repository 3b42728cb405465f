/*
 * Answers whether the device runs at least a given Android release. SDK_INT is read once at class
 * load into a static field, and each public check compares it with one Build.VERSION_CODES level
 * through isAtLeast.
 */
package app.util;

import android.os.Build;

public final class AndroidVersion {

    private static final int sdkInt;

    public static final AndroidVersion instance;

    static {
        instance = new AndroidVersion();
        sdkInt = Build.VERSION.SDK_INT;
    }

    private AndroidVersion() {
    }

    /**
     * The comparison is inclusive: on API 28, isAtLeast(P) with P = 28 is true and isAtLeast(R)
     * with R = 30 is false.
     */
    private final boolean isAtLeast(int apiLevel) {
        return sdkInt >= apiLevel;
    }

    public static final boolean isMarshmallowOrLater() {
        return instance.isAtLeast(Build.VERSION_CODES.M);
    }

    public static final boolean isNougatOrLater() {
        return instance.isAtLeast(Build.VERSION_CODES.N);
    }

    public static final boolean isOreoOrLater() {
        return instance.isAtLeast(Build.VERSION_CODES.O);
    }

    public static final boolean isPieOrLater() {
        return instance.isAtLeast(Build.VERSION_CODES.P);
    }

    public static final boolean isROrLater() {
        return instance.isAtLeast(Build.VERSION_CODES.R);
    }

    public static final boolean isSOrLater() {
        return instance.isAtLeast(Build.VERSION_CODES.S);
    }
}

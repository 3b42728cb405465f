package ad.core;

import android.os.Looper;

/**
 * Thread checks of the ad library.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

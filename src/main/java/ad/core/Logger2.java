/*
 * Static helpers that write ad library messages to logcat at debug, warning or error level.
 */
package ad.core;

import android.util.Log;

/**
 * Log of the ad library, under the tag "AdLib".
 */
public final class Logger2 {

    private static final String TAG = "AdLib";

    private Logger2() {
    }

    public static void log(String message) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

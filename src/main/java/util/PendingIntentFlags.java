package util;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags with FLAG_IMMUTABLE added where the platform has it (API 23+); from API 31
 * a pending intent must say whether it is mutable.
 */
public final class PendingIntentFlags {

    private PendingIntentFlags() {
    }

    public static int of(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}

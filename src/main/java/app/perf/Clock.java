/*
 * Singleton over SystemClock.elapsedRealtime(), which counts milliseconds since boot including
 * deep sleep, so measured intervals ignore wall-clock changes.
 */
package app.perf;

import android.os.SystemClock;

public final class Clock {

    public static final Clock instance = new Clock();

    private Clock() {
    }

    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}

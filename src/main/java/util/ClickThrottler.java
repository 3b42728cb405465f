package util;

import android.os.SystemClock;

/**
 * Lets an action through at most once per interval. The time of the last action let through is
 * kept; calls that come sooner are held back.
 */
public final class ClickThrottler {
    private final long defaultIntervalMs;
    private long lastActionTime;
    private boolean hasAction;

    public ClickThrottler(long defaultIntervalMs) {
        this.defaultIntervalMs = defaultIntervalMs;
    }

    /**
     * True while the last action is less than defaultIntervalMs ago.
     */
    public synchronized boolean isBlocked() {
        return isWithin(defaultIntervalMs);
    }

    /**
     * True (held back) while the last action is less than intervalMs ago; otherwise records this
     * action and returns false, so the caller goes ahead.
     */
    public synchronized boolean isElapsed(long intervalMs) {
        if (isWithin(intervalMs)) {
            return true;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        hasAction = true;
        return false;
    }

    /**
     * Records an action now unless one is still within defaultIntervalMs; returns whether it was
     * recorded.
     */
    public synchronized boolean register() {
        if (isWithin(defaultIntervalMs)) {
            return false;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        hasAction = true;
        return true;
    }

    private boolean isWithin(long intervalMs) {
        return hasAction && SystemClock.elapsedRealtime() - lastActionTime < intervalMs;
    }
}

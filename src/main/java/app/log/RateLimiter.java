package app.log;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * State of a sliding-window limiter: at most limit calls per INTERVAL_NANOS. The owner checks and
 * updates timestamps (nanoTime stamps, oldest first) while holding the lock on this object.
 */
public class RateLimiter {
    public static final long INTERVAL_NANOS = TimeUnit.SECONDS.toNanos(1);

    public final int limit;
    public final LinkedList<Long> timestamps = new LinkedList<>();

    public RateLimiter(int limit) {
        this.limit = limit;
    }
}

/*
 * Process-wide throttle: throttle blocks the calling thread until intervalMillis have passed since
 * the call made count calls earlier. A shared queue holds the last count start times, taken before
 * any sleep. Each call appends the current time, takes out the oldest entry and sleeps for
 * whatever part of the interval remains since that entry.
 */
package throttle;

import android.os.SystemClock;

import java.util.ArrayDeque;

import kotlin.jvm.internal.Intrinsics;

public final class RequestThrottler implements Throttler {

    public static final RequestThrottler INSTANCE = new RequestThrottler();

    private static final ArrayDeque<Long> timestamps = new ArrayDeque<>();

    private RequestThrottler() {
    }

    // Pads the queue with zero timestamps or drops the oldest ones until it holds exactly count entries.
    private synchronized void resize(int count) {
        if (count == timestamps.size()) {
            return;
        }
        if (count <= timestamps.size()) {
            int excess = timestamps.size() - count;
            for (int i = 0; i < excess; i++) {
                timestamps.removeFirst();
            }
            return;
        }
        int missing = count - timestamps.size();
        for (int i = 0; i < missing; i++) {
            // Padding goes at the head, so the zero entries are taken out first, as the oldest
            // calls.
            timestamps.addFirst(0L);
        }
    }

    @Override
    public synchronized void throttle(int count, long intervalMillis) {
        try {
            resize(count);
            long now = SystemClock.elapsedRealtime();
            timestamps.addLast(now);
            Long firstTimestamp = timestamps.removeFirst();
            Intrinsics.checkNotNullExpressionValue(firstTimestamp, "firstTimestamp");
            // Example with count 2 and interval 1000, calls at 5000, 5100 and 5300: the third call
            // removes the entry 5000, so remaining is 1000 - 300 = 700 and it sleeps 700 ms.
            long remaining = intervalMillis - (now - firstTimestamp);
            if (remaining > 0) {
                Thread.sleep(remaining);
            }
        } catch (InterruptedException e) {
            // An interrupt during the sleep reaches the caller as the original
            // InterruptedException, undeclared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Defines a stats task that invokes its sender with the task's retryable flag and then re-posts
 * itself. It therefore repeats every delayMillis for as long as a handler is set.
 */
package stats;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class RetryingSendTask extends StatsTask {
    public RetryingSendTask(boolean z, long j, Function1<? super Boolean, Unit> sender) {
        super(z, j, sender);
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    @Override
    public void run() {
        // The outer finally reschedules whether the sender returns or throws, so one failure does
        // not end the repeating cycle.
        try {
            try {
                getSender().invoke(Boolean.valueOf(isRetryable()));
            } catch (Throwable th) {
                // Any Throwable from the sender is logged as a warning and swallowed, so it never
                // reaches the handler thread.
                Log.w("Stat", th);
            }
        } finally {
            reschedule();
        }
    }
}

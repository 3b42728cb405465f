package stats;

import android.util.Log;

import c20.l_2;

import s10.s_2;

import d20.h_2;

public final class RetryingSendTask extends StatsTask {
    public RetryingSendTask(boolean z, long j, l_2<? super Boolean, s_2> sender) {
        super(z, j, sender);
        h_2.f(sender, "sender");
    }

    /**
     * The reschedule sits in finally, so the task repeats every delayMillis even when the sender
     * throws. It never stops on its own.
     */
    @Override
    public void run() {
        try {
            try {
                getSender().a(Boolean.valueOf(isRetryable()));
            } catch (Throwable th) {
                Log.w("Stat", th);
            }
        } finally {
            reschedule();
        }
    }
}

package stats;

import android.util.Log;

import c20.l_2;

import s10.s_2;

import d20.h_2;

public final class SendTask extends StatsTask {
    public SendTask(boolean z, long j, l_2<? super Boolean, s_2> sender) {
        super(z, j, sender);
        h_2.f(sender, "sender");
    }

    /**
     * Runs the sender once and passes it the retryable flag. Anything the sender throws is logged
     * and dropped.
     */
    @Override
    public void run() {
        try {
            getSender().a(Boolean.valueOf(isRetryable()));
        } catch (Throwable th) {
            Log.w("Stat", th);
        }
    }
}

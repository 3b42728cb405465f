/*
 * Defines a stats task that invokes its sender once with its retryable flag and does not post
 * itself again. Errors from the sender are logged as warnings.
 */
package stats;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SendTask extends StatsTask {
    public SendTask(boolean z, long j, Function1<? super Boolean, Unit> sender) {
        super(z, j, sender);
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    /**
     * Unlike the retrying variant, it never calls reschedule, so a task posted once runs once.
     */
    @Override
    public void run() {
        try {
            getSender().invoke(Boolean.valueOf(isRetryable()));
        } catch (Throwable th) {
            Log.w("Stat", th);
        }
    }
}

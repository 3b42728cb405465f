/*
 * Forms the base for stats tasks posted to a TaskThread. It holds a fixed delay, a retryable flag
 * passed to the sender on each run, and the sender callback itself. reschedule posts the task to
 * whatever handler setHandler last stored.
 */
package stats;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public abstract class StatsTask implements Runnable {
    private final long delayMillis;
    /**
     * Mutable and set from outside; while it is null, reschedule does nothing.
     */
    private TaskThread handler;
    private final Function1<Boolean, Unit> sender;
    private final boolean retryable;

    public StatsTask(boolean retryable, long delayMillis, Function1<? super Boolean, Unit> sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        this.retryable = retryable;
        this.delayMillis = delayMillis;
        // The cast narrows the wildcard to the stored type; callers only ever pass Boolean into
        // it.
        this.sender = (Function1<Boolean, Unit>) sender;
    }

    /**
     * Posts this task again after delayMillis, or at once when the delay is zero or negative,
     * because TaskThread.post treats it so.
     */
    public final void reschedule() {
        TaskThread taskThread = this.handler;
        if (taskThread != null) {
            taskThread.post(this, this.delayMillis);
        }
    }

    public final boolean isRetryable() {
        return retryable;
    }

    public final Function1<Boolean, Unit> getSender() {
        return sender;
    }

    public final void setHandler(TaskThread taskThread) {
        this.handler = taskThread;
    }
}

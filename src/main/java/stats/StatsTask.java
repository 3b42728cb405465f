package stats;

import c20.l_2;

import s10.s_2;

import d20.h_2;

/**
 * One task instance is posted again and again. delayMillis applies to every post, not only the
 * first.
 */
public abstract class StatsTask implements Runnable {
    private final long delayMillis;
    private TaskThread handler;
    private final l_2<Boolean, s_2> sender;
    private final boolean retryable;

    public StatsTask(boolean retryable, long delayMillis, l_2<? super Boolean, s_2> sender) {
        h_2.f(sender, "sender");
        this.retryable = retryable;
        this.delayMillis = delayMillis;
        this.sender = (l_2<Boolean, s_2>) sender;
    }

    /**
     * Does nothing until setHandler supplies a thread. A delay of zero or less posts at once.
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

    public final l_2<Boolean, s_2> getSender() {
        return sender;
    }

    public final void setHandler(TaskThread taskThread) {
        this.handler = taskThread;
    }
}

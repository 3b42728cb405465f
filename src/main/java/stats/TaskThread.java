/*
 * Wraps an Android HandlerThread with a Handler so that Runnables can be posted to it, at once or
 * after a delay. A failure to post is logged rather than thrown.
 */
package stats;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class TaskThread {
    private final Handler handler;

    public TaskThread(String threadName, int priority) {
        Intrinsics.checkNotNullParameter(threadName, "threadName");
        HandlerThread handlerThread = new HandlerThread(threadName, priority);
        // The thread must be started before getLooper, since the Handler is bound to that thread's
        // Looper.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public final void post(Runnable runnable, long j) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        try {
            // A delay of zero or below posts at once; any positive delay goes through postDelayed
            // in milliseconds.
            if (j <= 0) {
                this.handler.post(runnable);
            } else {
                this.handler.postDelayed(runnable, j);
            }
        } catch (Exception e) {
            Log.e("Stat", "post task failure", e);
        }
    }
}

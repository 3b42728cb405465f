/*
 * Hands every task to one Android Handler, so tasks run in posting order on that handler's thread.
 */
package notifycore;

import android.content.Context;
import android.os.Handler;

import scheduling.TaskScheduler;

/**
 * Runs each task on the library's handler.
 */
public final class HandlerTaskScheduler implements TaskScheduler {
    public final Handler handler;
    public final Context context;

    public HandlerTaskScheduler(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void execute(Runnable task) {
        // Returns at once; the task runs later on the handler's looper.
        this.handler.post(task);
    }
}

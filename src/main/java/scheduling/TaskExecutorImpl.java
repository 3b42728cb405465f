/*
 * Implements TaskExecutor by posting each task to a Handler bound to the context's main looper, so
 * tasks run there later, in posting order.
 */
package scheduling;

import android.content.Context;
import android.os.Handler;

public final class TaskExecutorImpl implements TaskExecutor {
    public final Handler handler;

    public TaskExecutorImpl(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public void execute(Runnable task) {
        this.handler.post(task);
    }
}

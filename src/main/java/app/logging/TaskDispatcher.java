package app.logging;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a block on the main thread. The block is always posted, never run inline, so it runs after
 * the caller's current work even when the caller is on the main thread.
 */
public final class TaskDispatcher {
    public static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskDispatcher() {
    }

    public static void execute(Function0<Unit> block) {
        mainHandler.post(block::invoke);
    }
}

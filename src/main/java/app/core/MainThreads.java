/*
 * Runs work on the main thread and hands out the shared network executor, both created lazily on
 * first use. post runs a task inline when already on the main thread with no delay; otherwise it
 * queues the task on the main Handler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainThreads {
    public static final AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public static final MainThreads instance = new MainThreads();

    /**
     * Counts network threads so NetworkExecutorFactory can give each one a distinct name suffix.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger();

    private static final Lazy mainHandlerLazy = LazyKt.lazy(MainHandlerFactory.INSTANCE);

    private final Handler getMainHandler() {
        return (Handler) mainHandlerLazy.getValue();
    }

    private MainThreads() {}

    private static final Lazy networkExecutorLazy = LazyKt.lazy(NetworkExecutorFactory.INSTANCE);

    public final ExecutorService getNetworkExecutor() {
        Object value = networkExecutorLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-networkExecutor>(...)");
        return (ExecutorService) value;
    }

    public static void post$default(Runnable runnable, long delayMillis, int mask, Object o) {
        // Bit 2 of mask means delayMillis was omitted; for example, mask 2 with 500 posts with
        // delay 0.
        if ((mask & 2)!=0) {
            delayMillis = 0L;
        }
        post(runnable, delayMillis);
    }

    public static void post(Runnable runnable, long delayMillis) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // Example: posting from a background thread with delay 0 still goes through the Handler,
        // so the task runs later on the main thread.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper()) && delayMillis == 0L) {
            runnable.run();
        } else {
            instance.getMainHandler().postDelayed(runnable, delayMillis);
        }
    }
}

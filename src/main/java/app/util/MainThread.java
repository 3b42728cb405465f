/*
 * Provides one shared main-looper Handler for posting and cancelling runnables on the UI thread; a
 * default, synchronized Kotlin lazy creates it on the first getMainHandler call.
 */
package app.util;

import android.os.Handler;

public final class MainThread {

    private static final kotlin.Lazy mainHandler;

    public static final MainThread instance;

    static {
        instance = new MainThread();
        mainHandler = kotlin.LazyKt.lazy(MainHandlerFactory.instance);
    }

    private MainThread() {
    }

    public static final Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    /**
     * Cancels pending posts of this same runnable instance, such as one queued through
     * postDelayed; posts of other instances stay queued.
     */
    public final void removeCallbacks(Runnable runnable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        getMainHandler().removeCallbacks(runnable);
    }

    public static final void postDelayed(Runnable runnable, long delayMillis) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}

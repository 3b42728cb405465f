package app.util;

import android.os.Handler;

public final class MainThread {

    private static final s10.g_2 mainHandler;

    public static final MainThread instance;

    static {
        instance = new MainThread();
        mainHandler = s10.h_2.a(MainHandlerFactory.instance);
    }

    private MainThread() {
    }

    public static final Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    /**
     * Cancels pending posts of this exact runnable object only.
     */
    public final void removeCallbacks(Runnable runnable) {
        d20.h_2.f(runnable, "runnable");
        getMainHandler().removeCallbacks(runnable);
    }

    /**
     * Runs runnable on the main thread after delayMillis; keep the same object to cancel it with
     * removeCallbacks.
     */
    public static final void postDelayed(Runnable runnable, long delayMillis) {
        d20.h_2.f(runnable, "runnable");
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}

package app.util;

import android.os.Handler;
import android.os.Looper;

final class MainHandlerFactory extends kotlin.jvm.internal.Lambda<Handler> implements c20.a_2<Handler> {
    public static final MainHandlerFactory instance = new MainHandlerFactory();

    MainHandlerFactory() {
        super(0);
    }

    /**
     * Each call returns a new handler on the main looper, usable from any thread.
     */
    @Override
    public final Handler y() {
        return new Handler(Looper.getMainLooper());
    }
}

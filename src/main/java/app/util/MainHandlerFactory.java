/*
 * A Function0 that creates a Handler bound to the main looper; MainThread uses it as its lazy
 * initializer, so the handler is built on first access.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

final class MainHandlerFactory extends kotlin.jvm.internal.Lambda<Handler> implements kotlin.jvm.functions.Function0<Handler> {
    public static final MainHandlerFactory instance = new MainHandlerFactory();

    MainHandlerFactory() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}

/*
 * Kotlin no-argument function used to build the dispatcher's lazy main handler; each invoke makes
 * a new Handler on the main looper, and the lazy wrapper calls it just once.
 */
package app.lifecycle2;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppLifecycleDispatcher$MainHandlerSupplier extends Lambda implements Function0 {
    public static final AppLifecycleDispatcher$MainHandlerSupplier instance = new AppLifecycleDispatcher$MainHandlerSupplier();

    AppLifecycleDispatcher$MainHandlerSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}

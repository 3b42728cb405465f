package app.lifecycle2;

import android.os.Handler;
import android.os.Looper;

import c20.a_2;
import d20.j_2;

final class AppLifecycleDispatcher$MainHandlerSupplier extends j_2 implements a_2 {
    public static final AppLifecycleDispatcher$MainHandlerSupplier instance = new AppLifecycleDispatcher$MainHandlerSupplier();

    AppLifecycleDispatcher$MainHandlerSupplier() {
        super(0);
    }

    @Override
    public Object y() {
        // Bound to the main looper, so posted launch and background checks run on the main thread.
        return new Handler(Looper.getMainLooper());
    }
}

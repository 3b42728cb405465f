/*
 * Passes application-wide configuration changes and low-memory warnings to every observer in the
 * dispatcher's shared list, in list order; the dispatcher's register method sets this up.
 */
package app.lifecycle2;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class AppLifecycleDispatcher$AppComponentCallbacks implements ComponentCallbacks {
    AppLifecycleDispatcher$AppComponentCallbacks() {
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        Iterator it = AppLifecycleDispatcher.getObservers().iterator();
        while (it.hasNext()) {
            ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onConfigurationChanged(configuration);
        }
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        // The list's copy-on-write iterator walks a snapshot, so an observer added during this
        // loop is not called until the next event.
        Iterator it = AppLifecycleDispatcher.getObservers().iterator();
        while (it.hasNext()) {
            ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onLowMemory();
        }
    }
}

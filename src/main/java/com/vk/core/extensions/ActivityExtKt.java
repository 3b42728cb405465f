package com.vk.core.extensions;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

public final class ActivityExtKt {
    /**
     * Runs callback once, when target is destroyed, and then unregisters the listener so it cannot
     * fire again or keep target reachable.
     */
    public static final void doOnActivityDestroyed(Activity target, final c20.a_2<s10.s_2> callback) {
        d20.h_2.f(target, "<this>");
        d20.h_2.f(callback, "callback");
        // Activity.registerActivityLifecycleCallbacks exists only from API 29. Older versions
        // register on the Application, which reports every activity.
        if (Build.VERSION.SDK_INT >= 29) {
            target.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivityPaused(Activity activity) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivityResumed(Activity activity) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    d20.h_2.f(activity, "activity");
                    d20.h_2.f(outState, "outState");
                }

                public void onActivityStarted(Activity activity) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivityStopped(Activity activity) {
                    d20.h_2.f(activity, "activity");
                }

                // Only target's own events arrive here, so no identity check is needed.
                public void onActivityDestroyed(Activity activity) {
                    d20.h_2.f(activity, "activity");
                    callback.y();
                    target.unregisterActivityLifecycleCallbacks(this);
                }
            });
        } else {
            target.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivityPaused(Activity activity) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivityResumed(Activity activity) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    d20.h_2.f(activity, "activity");
                    d20.h_2.f(outState, "outState");
                }

                public void onActivityStarted(Activity activity) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivityStopped(Activity activity) {
                    d20.h_2.f(activity, "activity");
                }

                public void onActivityDestroyed(Activity activity) {
                    d20.h_2.f(activity, "activity");
                    // Application-wide callbacks see every activity; react only to the target
                    if (d20.h_2.b(activity, target)) {
                        callback.y();
                        // Unregisters from the Application. Without this, the app would keep
                        // holding target and callback.
                        target.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }

                }
            });
        }

    }
}

/*
 * Runs a callback exactly once when a given activity is destroyed, then removes its own listener.
 * On Android Q and later the listener is registered on the activity itself. On older versions it
 * is registered on the application and compares each destroyed activity with the target. Every
 * lifecycle method except onActivityDestroyed only performs null checks.
 */
package com.vk.core.extensions;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

public final class ActivityExtKt {
    /**
     * The callback is held until the target is destroyed. If the activity is never destroyed, the
     * listener stays registered.
     */
    public static final void doOnActivityDestroyed(Activity target, final kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Activity.registerActivityLifecycleCallbacks exists only from API 29 (Q). Older devices
        // must fall back to the application-wide registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Callbacks registered on the activity receive events for that activity only, so this
            // branch does no identity check.
            target.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivityPaused(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivityResumed(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
                }

                public void onActivityStarted(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivityStopped(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivityDestroyed(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                    // The callback runs before the listener is removed. If it throws,
                    // unregisterActivityLifecycleCallbacks is not reached and the listener stays
                    // registered.
                    callback.invoke();
                    target.unregisterActivityLifecycleCallbacks(this);
                }
            });
        } else {
            // The application delivers events for all of its activities. Any other activity's
            // destruction is ignored by the check in onActivityDestroyed.
            target.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivityPaused(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivityResumed(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
                }

                public void onActivityStarted(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivityStopped(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                }

                public void onActivityDestroyed(Activity activity) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                    // Application-wide callbacks see every activity; react only to the target
                    if (kotlin.jvm.internal.Intrinsics.areEqual(activity, target)) {
                        callback.invoke();
                        // Removal must go through the application, where the listener was
                        // registered. Removing it through the activity would leave it in place.
                        target.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }

                }
            });
        }

    }
}

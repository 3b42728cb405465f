package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import d20.h_2;

/**
 * Gives empty bodies to the start, stop and save-state callbacks. Subclasses still implement
 * created, resumed, paused and destroyed.
 */
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        h_2.f(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        h_2.f(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        h_2.f(activity, "activity");
        h_2.f(bundle, "outState");
    }
}

/*
 * Reports activity starts and stops, and optionally fragment attach and detach events, as named
 * properties on the notification API. The constructor reads two string resources as boolean flags
 * and registers itself for activity lifecycle callbacks on the application. It builds a
 * FragmentTracker only when fragment tracking is on, and onActivityCreated then attaches that
 * tracker to each FragmentActivity's support fragment manager. Reported names come from
 * getActivityName.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.Map;

import components.StringIds;

import app.notify.NotificationFactory;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Read once in the constructor; the start and stop callbacks test this field and never re-read
     * the resource.
     */
    public final boolean activityTrackingEnabled;
    public final Context context;
    /**
     * Stays null when fragment tracking is off, which onActivityCreated checks before registering
     * it.
     */
    public FragmentTracker fragmentTracker;
    /**
     * Empty by default; an entry maps an activity class to the name reported for it.
     */
    public Map<Class, String> activityNames = Collections.emptyMap();

    public ActivityTracker(Context context) {
        this.context = context;
        // Needs the context field set first, because the flag is read from a string resource
        // through it.
        activityTrackingEnabled = isActivityTrackingEnabled();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        if (isFragmentTrackingEnabled()) {
            this.fragmentTracker = new FragmentTracker(context);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The true argument registers recursively, so fragments in child fragment managers are
        // reported as well.
        if (activity instanceof FragmentActivity && fragmentTracker != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentTracker, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activityTrackingEnabled) {
            NotificationFactory.getApi(context).setProperty("NotifyActivityStarted", getActivityName(activity));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activityTrackingEnabled) {
            NotificationFactory.getApi(context).setProperty("NotifyActivityStopped", getActivityName(activity));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public final String getActivityName(Activity activity) {
        String componentName = null;
        // A NamedComponent's own name wins over any activityNames entry, and if getName returns
        // null the map is not consulted, so the simple class name is reported instead.
        if (activity instanceof NamedComponent) {
            componentName = ((NamedComponent) activity).getName();
        } else if (activityNames.containsKey(activity.getClass())) {
            componentName = activityNames.get(activity.getClass());
        }
        if (componentName == null) {
            componentName = activity.getClass().getSimpleName();
        }
        return componentName;
    }

    public final boolean isActivityTrackingEnabled() {
        // Boolean.valueOf(String) is true only for "true" in any letter case; every other value,
        // including null, gives false.
        return Boolean.valueOf(context.getString(StringIds.TRACK_ACTIVITIES));
    }

    public final boolean isFragmentTrackingEnabled() {
        return Boolean.valueOf(context.getString(StringIds.TRACK_FRAGMENTS));
    }
}

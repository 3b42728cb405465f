/*
 * Tracks activities through the dispatcher's shared static counters and turns raw activity
 * callbacks into app-level events for every registered observer. Resumes and pauses keep two
 * foreground flags: the "unsafe" flag changes at once on each pause, while the plain flag drops to
 * background only after a one-second delayed recheck on the main handler, so a quick switch
 * between activities reports no background. The first created activity posts an app-launched
 * event, and the last destroyed one reports that all activities are destroyed.
 */
package app.lifecycle2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class AppLifecycleDispatcher$ActivityTracker extends ActivityLifecycleAdapter {
    AppLifecycleDispatcher$ActivityTracker() {
    }

    // Runs delayed after a pause; reports background only if no activity got resumed meanwhile
    private static void dispatchBackgroundCheck() {
        // The resumed count is read when the delayed task runs, not when it was posted. Example:
        // pausing A drops the count to 0, and B resumes within the second, raising it to 1; the
        // check then sees 1, keeps the flag true and sends no background event.
        AppLifecycleDispatcher.setInForeground(AppLifecycleDispatcher.getResumedCount() > 0);
        if (!AppLifecycleDispatcher.isInForeground()) {
            Log.d(AppLifecycleDispatcher.getTag(), "onAppBackground!");
            Iterator it = AppLifecycleDispatcher.getObservers().iterator();
            while (it.hasNext()) {
                ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onAppBackground();
            }
        }
    }

    private static void dispatchAppLaunched(Bundle bundle) {
        // A non-null bundle in onCreate means the activity is being recreated from saved state, so
        // observers get restored as true.
        boolean restored = bundle != null ? true : false;
        Log.d(AppLifecycleDispatcher.getTag(), "onAppLaunched restored " + restored + "!");
        Iterator it = AppLifecycleDispatcher.getObservers().iterator();
        while (it.hasNext()) {
            ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onAppLaunched(restored);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // startedCount counts activities created and not yet destroyed; it is read before the
        // increment, so only the 0 to 1 step posts the launch event.
        boolean isFirstActivity = AppLifecycleDispatcher.getStartedCount() == 0;
        AppLifecycleDispatcher.setStartedCount(AppLifecycleDispatcher.getStartedCount() + 1);
        // Every create clears the flag that addObserver uses to replay onPendingLaunch.
        AppLifecycleDispatcher.setPendingLaunch(false);
        AppLifecycleDispatcher.instance.setCurrentActivity(activity);
        Iterator it = AppLifecycleDispatcher.getObservers().iterator();
        while (it.hasNext()) {
            ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onCreated(activity);
        }
        if (isFirstActivity) {
            final AppLifecycleDispatcher appLifecycleDispatcher = AppLifecycleDispatcher.instance;
            // Posting runs onAppLaunched on a later main-loop turn, after every observer's
            // onCreated for this activity and after this callback returns; the lambda captures the
            // bundle.
            AppLifecycleDispatcher.getMainHandler(appLifecycleDispatcher).post(() -> dispatchAppLaunched(bundle));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator it = AppLifecycleDispatcher.getObservers().iterator();
        while (it.hasNext()) {
            ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onDestroyed(activity);
        }
        // The decrement comes after onDestroyed, so observers there still see the destroyed
        // activity counted.
        AppLifecycleDispatcher.setStartedCount(AppLifecycleDispatcher.getStartedCount() - 1);
        if (AppLifecycleDispatcher.getStartedCount() == 0) {
            Iterator it2 = AppLifecycleDispatcher.getObservers().iterator();
            while (it2.hasNext()) {
                ((AppLifecycleDispatcher.AppLifecycleObserver) it2.next()).onAllActivitiesDestroyed();
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The count drops before observers get onPaused, so they already see the lowered value.
        AppLifecycleDispatcher.setResumedCount(AppLifecycleDispatcher.getResumedCount() - 1);
        Iterator it = AppLifecycleDispatcher.getObservers().iterator();
        while (it.hasNext()) {
            ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onPaused(activity);
        }
        // The unsafe flag follows the count at once, with no delay, so onAppBackgroundUnsafe can
        // fire even when another activity resumes right after.
        AppLifecycleDispatcher.setInForegroundUnsafe(AppLifecycleDispatcher.getResumedCount() > 0);
        if (!AppLifecycleDispatcher.isInForegroundUnsafe()) {
            Log.d(AppLifecycleDispatcher.getTag(), "onAppBackgroundUnsafe!");
            Iterator it2 = AppLifecycleDispatcher.getObservers().iterator();
            while (it2.hasNext()) {
                ((AppLifecycleDispatcher.AppLifecycleObserver) it2.next()).onAppBackgroundUnsafe();
            }
        }
        final AppLifecycleDispatcher appLifecycleDispatcher = AppLifecycleDispatcher.instance;
        // Each pause posts its own recheck one second later; the plain background event is decided
        // only there.
        AppLifecycleDispatcher.getMainHandler(appLifecycleDispatcher).postDelayed(() -> dispatchBackgroundCheck(), 1000L);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // This calls the interface's default method.
        super.onActivityPreDestroyed(activity);
        // Pre-destroy runs before onActivityDestroyed decrements the count, so a count of 1 means
        // the activity now going away is the last one.
        if (AppLifecycleDispatcher.getStartedCount() == 1) {
            Iterator it = AppLifecycleDispatcher.getObservers().iterator();
            while (it.hasNext()) {
                ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onLastActivityPreDestroyed();
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both flags are read before the count changes, so the code can detect a move out of
        // background. Example: the delayed check cleared inForeground, so this resume sees
        // wasInBackground as true and fires onAppForeground. If the resume comes inside the delay,
        // only the unsafe flag was cleared and only onAppForegroundUnsafe fires.
        boolean wasInBackground = !AppLifecycleDispatcher.isInForeground();
        boolean wasInBackgroundUnsafe = !AppLifecycleDispatcher.isInForegroundUnsafe();
        AppLifecycleDispatcher.setResumedCount(AppLifecycleDispatcher.getResumedCount() + 1);
        AppLifecycleDispatcher.setInForeground(AppLifecycleDispatcher.getResumedCount() > 0);
        AppLifecycleDispatcher.setInForegroundUnsafe(AppLifecycleDispatcher.getResumedCount() > 0);
        AppLifecycleDispatcher.instance.setCurrentActivity(activity);
        Iterator it = AppLifecycleDispatcher.getObservers().iterator();
        while (it.hasNext()) {
            ((AppLifecycleDispatcher.AppLifecycleObserver) it.next()).onResumed(activity);
        }
        // The unsafe foreground event goes out before the plain one.
        if (wasInBackgroundUnsafe) {
            Log.d(AppLifecycleDispatcher.getTag(), "onAppForegroundUnsafe!");
            Iterator it2 = AppLifecycleDispatcher.getObservers().iterator();
            while (it2.hasNext()) {
                ((AppLifecycleDispatcher.AppLifecycleObserver) it2.next()).onAppForegroundUnsafe(activity);
            }
        }
        if (wasInBackground) {
            Log.d(AppLifecycleDispatcher.getTag(), "onAppForeground!");
            Iterator it3 = AppLifecycleDispatcher.getObservers().iterator();
            while (it3.hasNext()) {
                ((AppLifecycleDispatcher.AppLifecycleObserver) it3.next()).onAppForeground(activity);
            }
        }
    }
}

/*
 * Singleton hub for app lifecycle state. register hooks an Application up to the activity tracker
 * and component callbacks, which read and write the static counters and flags here through the
 * public static accessors. Observers sit in a copy-on-write list; addObserver rejects one equal to
 * an existing observer and replays the current state to a new one. The main handler is built
 * lazily on first use, and the current activity is held only through a weak reference.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;

public final class AppLifecycleDispatcher {
    /**
     * Uses the plain flag, which turns false only after the delayed post-pause recheck, not the
     * unsafe flag.
     */
    public boolean isInBackground() {
        return !inForeground;
    }

    private static final CopyOnWriteArrayList<AppLifecycleObserver> observers;
    private static final String TAG;
    private static final Lazy mainHandler;
    /**
     * A weak reference, so this holder does not keep a finished activity from being collected.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Cleared on each activity create; while it is set and the app is not in foreground,
     * addObserver replays onPendingLaunch.
     */
    private static volatile boolean pendingLaunch;
    /**
     * Set on each resume and cleared only by the delayed check after a pause.
     */
    private static volatile boolean inForeground;
    /**
     * Updated at once on every pause and resume.
     */
    private static volatile boolean inForegroundUnsafe;
    /**
     * Guards register against wiring the callbacks twice.
     */
    private static volatile boolean initialized;
    public static final AppLifecycleDispatcher instance;

    static {
        instance = new AppLifecycleDispatcher();
        String simpleName = AppLifecycleDispatcher.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "AppLifecycleDispatcher.javaClass.simpleName");
        TAG = simpleName;
        // The lambda does not run here; the Handler is created on the first getMainHandler call.
        mainHandler = kotlin.LazyKt.lazy(AppLifecycleDispatcher$MainHandlerSupplier.instance);
        // Starts empty, so get() returns null until an activity is created or resumed.
        currentActivity = new WeakReference<>(null);
        observers = new CopyOnWriteArrayList<>();
    }

    public void setCurrentActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each create and resume swaps in a new reference, so the latest activity to be created or
        // resumed wins.
        currentActivity = new WeakReference<>(activity);
    }

    public void register(Application application) {
        Intrinsics.checkNotNullParameter(application, "app");
        // Later calls return at once, so the callbacks are registered only once, even for a
        // different Application.
        if (initialized) {
            return;
        }
        application.registerComponentCallbacks(new AppLifecycleDispatcher$AppComponentCallbacks());
        application.registerActivityLifecycleCallbacks(new AppLifecycleDispatcher$ActivityTracker());
        initialized = true;
    }

    private AppLifecycleDispatcher() {
    }

    /**
     * The dispatcher argument is not used; the call always returns the one lazily made main-thread
     * handler.
     */
    public static Handler getMainHandler(AppLifecycleDispatcher dispatcher) {
        return (Handler) mainHandler.getValue();
    }

    public void addObserver(AppLifecycleObserver appLifecycleObserver) {
        Intrinsics.checkNotNullParameter(appLifecycleObserver, "observer");
        boolean added = false;
        // Duplicates are found by equals, so an observer type that overrides equals can be refused
        // even when it is a different instance.
        Iterator<AppLifecycleObserver> iterator = observers.iterator();
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next(), appLifecycleObserver)) {
                added = true;
                break;
            }
        }
        if (added) {
            // A duplicate is neither added nor sent the replay.
            android.util.Log.w(TAG, "observer is already added!");
            return;
        }
        observers.add(appLifecycleObserver);
        // Replay the current app state to the new observer
        Activity activity = currentActivity.get();
        // Replays state in a fixed order: foreground, then pending launch, then unsafe foreground.
        // Example: an observer added while an activity is resumed gets onAppForeground and then
        // onAppForegroundUnsafe with that activity; with no live activity reference it gets
        // neither.
        if (inForeground && activity != null) {
            appLifecycleObserver.onAppForeground(activity);
        }
        // Pending launch is replayed only while the plain flag says background.
        if (!inForeground && pendingLaunch) {
            appLifecycleObserver.onPendingLaunch();
        }
        if (inForegroundUnsafe && activity != null) {
            appLifecycleObserver.onAppForegroundUnsafe(activity);
        }
    }

    public static void setInForeground(boolean value) {
        inForeground = value;
    }

    public static void setStartedCount(int value) {
        startedCount = value;
    }

    public static void setResumedCount(int value) {
        resumedCount = value;
    }

    public static void setInForegroundUnsafe(boolean value) {
        inForegroundUnsafe = value;
    }

    public static void setPendingLaunch(boolean value) {
        pendingLaunch = value;
    }

    public static int getStartedCount() {
        return startedCount;
    }

    public static int getResumedCount() {
        return resumedCount;
    }

    public static CopyOnWriteArrayList<AppLifecycleObserver> getObservers() {
        return observers;
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isInForeground() {
        return inForeground;
    }

    public static boolean isInForegroundUnsafe() {
        return inForegroundUnsafe;
    }

    /**
     * startedCount is activities created and not yet destroyed; resumedCount is activities now
     * resumed. Unlike the flags they are not volatile, and the tracker changes them through the
     * static setters.
     */
    private static int startedCount;
    private static int resumedCount;

    /**
     * Every hook has an empty default, apart from null checks on the activity-taking ones, so a
     * subclass overrides only the events it needs.
     */
    public static abstract class AppLifecycleObserver {

        public void onCreated(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public void onDestroyed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public void onPaused(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public void onResumed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public void onAllActivitiesDestroyed() {
        }

        public void onAppBackground() {
        }

        public void onAppBackgroundUnsafe() {
        }

        public void onLastActivityPreDestroyed() {
        }

        public void onAppForeground(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public void onAppForegroundUnsafe(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        /**
         * isRestored is true when the first activity was created from a saved-state bundle.
         */
        public void onAppLaunched(boolean isRestored) {
        }

        public void onPendingLaunch() {
        }

        public void onConfigurationChanged(Configuration configuration) {
            Intrinsics.checkNotNullParameter(configuration, "newConfig");
        }

        public void onLowMemory() {
        }
    }
}

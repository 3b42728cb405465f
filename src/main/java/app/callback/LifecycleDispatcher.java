/*
 * Groups static dispatch entry points, one for each lifecycle stage, each taking an
 * ActivityLifecycleListener. Where a stage carries arguments, they come too: the request code,
 * result code and intent, or the saved-state Bundle.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;

public final class LifecycleDispatcher {

    public static void dispatchActivityResult(ActivityLifecycleListener activityLifecycleListener, int requestCode, int resultCode, Intent data) {
    }

    public static void dispatchCreate(ActivityLifecycleListener activityLifecycleListener, Bundle savedInstanceState) {
    }

    public static void dispatchDestroy(ActivityLifecycleListener activityLifecycleListener) {
    }

    public static void dispatchLowMemory(ActivityLifecycleListener activityLifecycleListener) {
    }

    public static void dispatchPause(ActivityLifecycleListener activityLifecycleListener) {
    }

    /**
     * dispatchPrepare matches no ActivityLifecycleListener method, and the interface's onRestart
     * has no dispatch method here, so the two sets do not map one to one.
     */
    public static void dispatchPrepare(ActivityLifecycleListener activityLifecycleListener) {
    }

    public static void dispatchResume(ActivityLifecycleListener activityLifecycleListener) {
    }

    public static void dispatchSaveInstanceState(ActivityLifecycleListener activityLifecycleListener, Bundle outState) {
    }

    public static void dispatchStart(ActivityLifecycleListener activityLifecycleListener) {
    }

    public static void dispatchStop(ActivityLifecycleListener activityLifecycleListener) {
    }
}

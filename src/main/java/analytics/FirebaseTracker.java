/*
 * Forwards user id changes and events to FirebaseAnalytics, each wrapped in a
 * Logger2.runInBackground task. The private helpers hold the calls that may throw, and the public
 * methods only schedule them.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bellalor.core.App;
import com.bellalor.core.util.BundleUtils;
import com.bellalor.core.util.Logger2;

import java.util.Map;

public class FirebaseTracker {

    private static void resetFirebaseUserId() throws Throwable {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        // Passing null clears the user id set earlier.
        firebaseAnalytics.setUserId(null);
    }

    private static void setFirebaseUserId(String userId) throws Throwable {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        firebaseAnalytics.setUserId(userId);
    }
    private static void logFirebaseEvent(String eventName, Map<String, String> stringParams) throws Throwable {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        firebaseAnalytics.logEvent(eventName, BundleUtils.toBundle(stringParams));
    }

    public static void resetUserId() {
        Logger2.runInBackground(FirebaseTracker::resetFirebaseUserId);
    }
    public static void setUserId(String userId) {
        Logger2.runInBackground(() -> setFirebaseUserId(userId));
    }

    public static void trackEvent(String eventName, Map<String, String> stringParams) {
        Logger2.runInBackground(() -> logFirebaseEvent(eventName, stringParams));
        // The log line is written on the caller's thread right after scheduling, so it may appear
        // before the event is actually logged.
        Logger2.info("FAnalytics", "trackEvent: " + eventName + ": " + stringParams);
    }
}

/*
 * Thin static layer over the MyTracker SDK covering startup, deeplink handling, user id parameters
 * and event sending. initTracker schedules setup in the background. There, the attribution
 * listener is registered before initTracker, so attribution deeplinks reach the app's URL
 * listener. trackEvent logs and caps parameter values before passing them on, while the login and
 * registration methods log and forward unchanged.
 */
package analytics;

import android.content.Intent;
import android.net.Uri;

import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.util.Logger2;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerAttribution;
import com.my.tracker.MyTrackerParams;

import java.util.HashMap;
import java.util.Map;

public class MyTrackerWrapper {
    public static String getDeeplink(Intent intent) {
        return MyTracker.handleDeeplink(intent);
    }

    public static void initTracker(App context) {
        Logger2.runInBackground(() -> initTrackerAsync(context));
    }
    /**
     * The attribution deeplink is parsed as a Uri and routed through the App's URL listener with
     * the given context.
     */
    private static void handleAttribution(App context, MyTrackerAttribution attribution) {
        App.getInstance().getUrlListener().handleUri(context, Uri.parse(attribution.getDeeplink()));
    }

    private static void initTrackerAsync(final App context) throws Throwable {
        MyTracker.setAttributionListener(attribution -> handleAttribution(context, attribution));
        MyTracker.getTrackerConfig().setBufferingPeriod(60);
        MyTracker.initTracker(ApiConfig.getTrackerId(), context);
    }
    /**
     * Sets all three id parameters on the shared tracker params object to null.
     */
    public static void clearUserIds() {
        MyTrackerParams params = MyTracker.getTrackerParams();
        params.setCustomUserId(null);
        params.setOkId(null);
        params.setVkId(null);
    }
    public static void setOkId(String okId) {
        MyTrackerParams params = MyTracker.getTrackerParams();
        params.setOkId(okId);
    }
    public static void setCustomUserId(String customUserId) {
        MyTrackerParams params = MyTracker.getTrackerParams();
        params.setCustomUserId(customUserId);
    }
    public static void setVkId(String vkId) {
        MyTrackerParams params = MyTracker.getTrackerParams();
        params.setVkId(vkId);
    }

    /**
     * Values are copied into a new map, so the caller's map is not changed. Null values are copied
     * as null, and any value over 255 characters is cut to its first 255; for example, a
     * 300-character value keeps characters 0 to 254.
     */
    public static void trackEvent(String eventName, Map<String, String> inputEventParams) {
        Logger2.info("MailTracker", "trackEvent: " + eventName + " " + inputEventParams);
        Map<String, String> eventParams = new HashMap<>();
        for (Map.Entry<String, String> el : inputEventParams.entrySet()) {
            String tmp = el.getValue();
            if (el.getValue() != null && el.getValue().length() > 255) {
                tmp = el.getValue().substring(0, Math.min(255, el.getValue().length() ));
            }
            eventParams.put(el.getKey(), tmp);
        }
        MyTracker.trackEvent(eventName, eventParams);
    }

    public static void trackLoginEvent(String userId, String providerUserId, Map<String, String> stringParams) {
        Logger2.info("MailTracker", "trackLoginEvent: userId=" + userId + " torvaViaId=" + providerUserId + " eventParams=" + stringParams);
        MyTracker.trackLoginEvent(userId, providerUserId, stringParams);
    }

    public static void trackRegistrationEvent(String userId, String providerUserId, Map<String, String> stringParams) {
        Logger2.info("MailTracker", "trackRegistrationEvent: userId=" + userId + " torvaViaId=" + providerUserId + " eventParams=" + stringParams);
        MyTracker.trackRegistrationEvent(userId, providerUserId, stringParams);
    }
}

/*
 * Defines the public contract of the notification API: event collection, property and user ID
 * updates, access to an ImageDownloadManager, and callback interfaces that deliver push tokens,
 * user IDs and stored event bundles.
 */
package app.notify;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.notify.image.ImageDownloadManager;

public interface NotifyApi {

    public interface EventsCallback {
        void onEvents(List<Bundle> list);
    }

    public interface PushTokenCallback {
        void onToken(String str);
    }

    public interface UserIdCallback {
        void onUserId(String userId, Long timestamp);
    }

    void collectEvent(String str);

    void collectEventWithParams(String str, Map<String, String> map);

    ImageDownloadManager getEventsApi();

    void setProperty(String str, Object obj);

    void setUserId(String str, boolean sync);
}

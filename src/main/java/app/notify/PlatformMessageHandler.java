/*
 * Receives incoming push message data and new push tokens from a platform.
 */
package app.notify;

import android.content.Context;

import java.util.Map;

public interface PlatformMessageHandler {
    void onMessageEvent(Context context, String data, Map<String, String> params);

    void onPushToken(Context context, String token);
}

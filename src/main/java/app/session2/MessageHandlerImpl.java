package app.session2;

import android.content.Context;

import java.util.Map;

import app.notify.NotificationFactory;
import app.notify.PlatformMessageHandler;

/**
 * The handler that NotificationFactory.initialize registers: a push message of the library is
 * reported to it, a new push token starts the token check.
 */
public final class MessageHandlerImpl implements PlatformMessageHandler {

    @Override
    public void onMessageEvent(Context context, String data, Map<String, String> params) {
        if (NotificationFactory.isNotificationMessage(context, data, params)) {
            NotificationFactory.reportReceivedMessage(context, data, params);
        }
    }

    @Override
    public void onPushToken(Context context, String token) {
        NotificationFactory.processIntent(context);
    }
}

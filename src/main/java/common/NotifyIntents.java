package common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ru.pelraro.notify.core.ui.notifications.NotificationBroadcastReceiver;
import ru.pelraro.notify.core.utils.IntentProcessWorker;
import util.PendingIntentFlags;

/**
 * Intents of the notify library's notifications: each action is sent to
 * NotificationBroadcastReceiver, which hands it on to IntentProcessWorker.
 */
public final class NotifyIntents {
    /**
     * Whether the library writes its debug logs.
     */
    public static volatile boolean logsEnabled;

    private static final AtomicInteger requestCodes = new AtomicInteger();

    private NotifyIntents() {
    }

    public static Intent createIntent(Context context, String action) {
        return new Intent(context, NotificationBroadcastReceiver.class).setAction(action);
    }

    /**
     * Each pending intent gets its own request code, so the extras of one notification's actions
     * do not replace another's.
     */
    public static PendingIntent createPendingIntent(Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCodes.incrementAndGet(), intent,
                PendingIntentFlags.of(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static void handleIntent(Context context, Intent intent) {
        Map<String, Object> params = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.get(key));
            }
        }
        IntentProcessWorker.enqueue(context, intent.getAction(), params);
    }
}

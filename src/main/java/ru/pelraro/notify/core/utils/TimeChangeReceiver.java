/*
 * Turns system broadcasts about date, time and time-zone changes into queued app events through
 * IntentProcessWorker.enqueue. It does this only when NotifyFactory reports the installation as
 * verified. Date and time changes share one event with no parameters, while a zone change passes
 * along the intent's time-zone extra.
 */
package ru.pelraro.notify.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;

import app.event.AppEventType;
import notify.internal.NotifyFactory;

public class TimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a context, intent or action is ignored.
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }

        // Before verification, every time broadcast is dropped and nothing is queued.
        if (!NotifyFactory.isInstallationVerified(context)) {
            return;
        }

        switch (intent.getAction()) {
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
                IntentProcessWorker.enqueue(context, AppEventType.API_DATE_TIME_CHANGED.name(), null);
                break;
            case Intent.ACTION_TIMEZONE_CHANGED:
                IntentProcessWorker.enqueue(
                        context,
                        AppEventType.API_TIME_ZONE_CHANGED.name(),
                        Collections.singletonMap(
                                "time-zone",
                                intent.getStringExtra("time-zone")
                        ));
                break;
            default:
                // Any other action is only logged and queues nothing.
                Log.w("TimeChangeReceiver", "Ignore unknown action: " + intent.getAction());
                break;

        }
    }
}

/*
 * Receives notification broadcasts, logs each intent, and passes to NotifyIntents.handleIntent
 * only those intents that carry an action.
 */
package ru.pelraro.notify.core.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;
import common.NotifyIntents;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug("NotifyReceiver", "onReceive intent=" + intent);
        // A null intent, or one without an action, is dropped after it is logged.
        if (intent != null && intent.getAction() != null) {
            NotifyIntents.handleIntent(context, intent);
        }
    }
}

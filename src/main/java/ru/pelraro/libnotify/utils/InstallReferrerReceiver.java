/*
 * Receives the install referrer broadcast, logs the referrer string and queues it as an
 * INSTALL_REFERRER_RECEIVED event through IntentProcessWorker for later processing.
 */
package ru.pelraro.libnotify.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;
import common.NotifyIntents;

import app.event.AppEventType;

import java.util.Collections;
import java.util.Map;

import ru.pelraro.notify.core.utils.IntentProcessWorker;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null context or intent is ignored without logging.
        if (context != null && intent != null) {
            // Null when the intent has no such extra; the null is still logged and queued.
            final String referrer = intent.getStringExtra("referrer");
            Logger2.info("InstallReferrerReceiver", "install referrer received: %s", referrer);
            final String eventName = AppEventType.INSTALL_REFERRER_RECEIVED.name();
            // singletonMap is immutable and accepts a null value.
            final Map<String, Object> params = Collections.singletonMap("install_referrer", (Object) referrer);
            final boolean enabled = NotifyIntents.logsEnabled;
            IntentProcessWorker.enqueue(context, eventName, params);
        }
    }
}

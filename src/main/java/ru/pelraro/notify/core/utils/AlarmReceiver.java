/*
 * Schedules and receives the library's alarms. AlarmBuilder puts extras on an explicit intent for
 * AlarmReceiver and registers it with AlarmManager on the elapsed-realtime clock, either once or
 * repeating. When the alarm fires, onReceive copies the intent's extras into a map and enqueues
 * them, with the intent's action, on IntentProcessWorker. cancel rebuilds the same broadcast
 * PendingIntent with request code 0, so it matches an alarm started from an equal intent.
 */
package ru.pelraro.notify.core.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import util.PendingIntentFlags;

/**
 * Receives the library's alarms and hands each alarm's action with its extras to
 * IntentProcessWorker.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Map<String, Object> params = new HashMap<>();
        Bundle extras = intent.getExtras();
        // An intent without extras is still enqueued, with an empty map.
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.get(key));
            }
        }
        IntentProcessWorker.enqueue(context, intent.getAction(), params);
    }

    /**
     * One alarm: its action and extras go on the intent; alarms with the same action replace each
     * other. While the library's activation is disabled no alarm is set.
     */
    public static class AlarmBuilder {
        public final Context context;
        public final boolean disabled;
        public final Intent intent;
        /**
         * No builder method sets this; a caller assigns it directly before start, and it stays
         * false otherwise.
         */
        public boolean repeating;
        /**
         * The value is in milliseconds and serves both as the delay before the first trigger and
         * as the repeat period; zero makes the alarm due at once.
         */
        public long interval;

        public AlarmBuilder(Context context, boolean disabled) {
            this.context = context;
            this.disabled = disabled;
            this.intent = new Intent(context, AlarmReceiver.class);
        }

        public AlarmBuilder putExtra(String key, String value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public AlarmBuilder withInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public void start() {
            // The disabled flag only stops start; cancel ignores it.
            if (this.disabled) {
                return;
            }
            AlarmManager manager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            // E.g. an interval of 60000 gives a first trigger one minute from now on a clock that
            // keeps counting in deep sleep, though ELAPSED_REALTIME does not wake the device.
            long triggerAt = SystemClock.elapsedRealtime() + this.interval;
            if (this.repeating) {
                manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, triggerAt, this.interval, pendingIntent());
            } else {
                manager.set(AlarmManager.ELAPSED_REALTIME, triggerAt, pendingIntent());
            }
        }

        public void cancel() {
            AlarmManager manager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            manager.cancel(pendingIntent());
        }

        private PendingIntent pendingIntent() {
            // FLAG_UPDATE_CURRENT makes a new start replace the extras of a pending alarm that has
            // an equal intent.
            return PendingIntent.getBroadcast(this.context, 0, this.intent, PendingIntentFlags.of(PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}

/*
 * Runs app events in the background through WorkManager. enqueue packs an action name and its
 * parameters into the input Data of a one-time job. Later, doWork unpacks that Data into a Bundle,
 * builds an event message from the action name and posts it through the NotifyFactory API. The job
 * succeeds only when the name matches an AppEventType constant.
 */
package ru.pelraro.notify.core.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.Map;

import logging.Logger2;
import app.event.AppEventType;
import app.event.EventMessages;
import notify.internal.NotifyFactory;

/**
 * Воркер, который превращает входные данные задачи в сообщение и передаёт его в API.
 */
public class IntentProcessWorker extends Worker {

    public IntentProcessWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Logger2.debug("IntentProcessWorker", "doWork " + getInputData());
        final Context context = getApplicationContext();
        final String actionName = getInputData().getString("ACTION_NAME");
        // The map also holds the ACTION_NAME entry, so the Bundle carries the action name as a
        // String extra too.
        final Map<String, Object> raw = getInputData().getKeyValueMap();
        final Bundle extras = new Bundle();
        for (final Map.Entry<String, Object> nextEntry : raw.entrySet()) {
            final String key = nextEntry.getKey();
            final Object value = nextEntry.getValue();

            // Only these seven boxed types are copied. Any other value, such as an array that Data
            // can hold, is logged and left out.
            if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (int) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (boolean) value);
            } else if (value instanceof Byte) {
                extras.putByte(key, (byte) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (long) value);
            } else if (value instanceof Double) {
                extras.putDouble(key, (double) value);
            } else if (value instanceof Float) {
                extras.putFloat(key, (float) value);
            } else {
                Logger2.warn("IntentProcessWorker", "Skip param = " + nextEntry.toString());
            }
        }

        boolean isSuccess = false;
        // A missing or empty action name gives failure without posting anything.
        if (!TextUtils.isEmpty(actionName)) {
            Logger2.info("IntentProcessHandler", "handle %s (extras: %s)", actionName, BundleUtils.bundleToString(extras));
            // Success is assumed before the lookup and reset only when the catch below runs.
            isSuccess = true;
            try {
                // valueOf throws IllegalArgumentException for a name that is not an AppEventType
                // constant, such as a misspelled action. The catch also covers that exception if
                // create or post throws it.
                final Message msg = EventMessages.create(AppEventType.valueOf(actionName), extras);
                NotifyFactory
                        .getApi(context)
                        .post(msg);
            } catch (IllegalArgumentException e) {
                Logger2.error("IntentProcessHandler", "there is no type %s in allowed message types", actionName);
                isSuccess = false;
            }
        }
        return isSuccess ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
    }

    @Override
    public void onStopped() {
        Logger2.debug("IntentProcessWorker", "onStopped");
        super.onStopped();
    }

    /**
     * Ставит задачу на выполнение воркером.
     *
     * @param actionName тип события; при пустом значении используется EMPTY.
     * @param params     параметры события.
     */
    public static void enqueue(Context context, String actionName, Map<String, Object> params) {
        // A null or empty name becomes AppEventType.EMPTY, so doWork always receives a non-empty
        // action name.
        if (actionName == null || TextUtils.isEmpty(actionName)) {
            actionName = AppEventType.EMPTY.name();
        }
        if (params == null) {
            params = Collections.emptyMap();
        }
        // ACTION_NAME is written after putAll, so it overrides any parameter with the same key.
        // The action name also becomes the job's tag, for example API_TIME_ZONE_CHANGED.
        final OneTimeWorkRequest oneTimeRequest = new OneTimeWorkRequest.Builder(IntentProcessWorker.class)
                .setInputData(new androidx.work.Data.Builder()
                        .putAll(params)
                        .putString("ACTION_NAME", actionName)
                        .build())
                .addTag(actionName)
                .build();
        WorkManager.getInstance(context).enqueue(oneTimeRequest);
    }
}

/*
 * WorkManager task that checks current connectivity. When any network is present, it posts a
 * NETWORK_STATE_CHANGED event with TRUE to the notify API. With no network it asks WorkManager to
 * retry, so the event is sent only once connectivity is seen.
 */
package ru.pelraro.libnotify.utils.network;

import android.content.Context;
import android.os.Message;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import notify.internal.NotifyFactory;

import logging.Logger2;

import connectivity.NetworkInfo;
import connectivity.NetworkInfoProvider;

import app.event.AppEventType;
import app.event.EventMessages;

import java.util.concurrent.TimeUnit;

/**
 * Отложенное уведомление о том, что интернет появился на устройстве.
 */
public class NetworkStateWorker extends Worker {

    public static final int RESULT_CODE = 0;

    /**
     * toSeconds on SECONDS returns its argument unchanged, so this is 10.
     */
    public static final long DELAY_SECONDS = TimeUnit.SECONDS.toSeconds(10);

    public NetworkStateWorker(
            final Context context,
            final WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override

    public Result doWork() {
        final NetworkInfo info = NetworkInfoProvider.get(getApplicationContext());
        Logger2.debug("NetworkStateWorker", "Network changed to " + info.type.name());
        // NONE leads to retry, which WorkManager reschedules according to its backoff policy.
        if (info.type != NetworkType.NONE) {
            try {
                final Context context = getApplicationContext();
                final Message event = EventMessages.create(AppEventType.NETWORK_STATE_CHANGED, Boolean.TRUE);
                NotifyFactory.getApi(context).post(event);
            } catch (Throwable ex) {
                Logger2.warn("NetworkStateWorker", "failed to process network state change", ex);
                return Result.failure();
            }
            return Result.success();
        } else {
            return Result.retry();
        }
    }
}

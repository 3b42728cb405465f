/*
 * Runs in WorkManager to turn a received push payload into internal app events. doWork copies the
 * worker's input Data into a string map and accepts it only when its "from" value equals the
 * configured server id. It then posts up to three messages through the notify API: server info,
 * fetcher info and the main libnotify payload. The work ends as success only when the sender
 * matches and the main payload is present; every other outcome returns failure.
 */
package ru.pelraro.libnotify.gcm;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.Logger2;

import app.event.AppEventType;
import app.event.EventMessages;

import java.util.HashMap;
import java.util.Map;

import notify.internal.NotifyFactory;

public class GcmProcessWorker extends Worker {

	public GcmProcessWorker(
			@NonNull Context context,
			@NonNull WorkerParameters workerParams
	) {
		super(context, workerParams);
	}

	@Override
	public void onStopped() {
		super.onStopped();
	}

	@NonNull
	@Override
	public Result doWork() {
		boolean success = false;
		final Context context = getApplicationContext();
		final String from = getInputData().getString("from");
		final Map<String, String> data;
		// Every input value is stringified, so non-string Data entries such as numbers or booleans
		// reach the lookups below as their toString form; null values stay null.
		final Map<String, Object> workInputData = getInputData().getKeyValueMap();
		if (workInputData != null) {
			data = new HashMap<>();
			for (Map.Entry<String, Object> e : workInputData.entrySet()) {
				data.put(e.getKey(), e.getValue() != null ? e.getValue().toString() : null);
			}
		} else {
			data = null;
		}
		if (!TextUtils.isEmpty(from) && data != null) {
			final String serverId = NotifyFactory.getServerId(context);
			// A non-empty sender that differs from the stored server id is dropped with only a
			// warning, and nothing is posted.
			if (!TextUtils.equals(from, serverId)) {
				Logger2.warn("GcmMessageProcessor", "skip message from unknown server", from);
			} else {
				// Set before the optional parts, so server_info and fetcher_info events are still
				// posted even when the payload check below turns the result into failure.
				success = true;
				final String serverInfo = data.get("server_info");
				if (!TextUtils.isEmpty(serverInfo)) {
					final Message message = EventMessages.create(
							AppEventType.GCM_SERVER_INFO_RECEIVED, from, serverInfo
					);
					NotifyFactory.getApi(context).post(message);
				}
				final String fetcherInfo = data.get("fetcher_info");
				if (!TextUtils.isEmpty(fetcherInfo)) {
					final Message message = EventMessages.create(
							AppEventType.GCM_FETCHER_INFO_RECEIVED, from, fetcherInfo
					);
					NotifyFactory.getApi(context).post(message);
				}
				final String text = data.get("libnotify_data");
				if (!TextUtils.isEmpty(text)) {
					Logger2.verbose("GcmMessageProcessor", "message received from %s with text %s", from, text);
					// The optional "key" entry becomes the event's third argument and is null when
					// absent. For input {from:"S", libnotify_data:"{...}", key:"k"} with server id
					// "S", one GCM_MESSAGE_RECEIVED event carrying "S", "{...}" and "k" is posted
					// and the work succeeds.
					final String source = data.get("key");
					final Message message = EventMessages.create(
							AppEventType.GCM_MESSAGE_RECEIVED, from, text, source
					);
					NotifyFactory.getApi(context).post(message);
				} else {
					Logger2.error("GcmMessageProcessor", "wrong message received (message data is empty)");
					success = false;
				}
			}
		} else {
			Logger2.error("GcmMessageProcessor", "wrong message received (either 'from' or 'data' is empty)");
		}
		return success ? Result.success() : Result.failure();
	}
}

/*
 * Validates incoming push payloads and routes each one to the part of the app that acts on it.
 * Once initialize registers it for GCM_MESSAGE_RECEIVED, handleMessage checks the sender against
 * the stored server id and parses the JSON text into a NotifyGcmMessage. The message then passes
 * through a fixed chain of checks: empty id, instance mismatch, duplicate, then expiry. A failed
 * check dispatches a PushStatus event through eventRouter and stops processing. A message that
 * passes is timestamped, its parameters are stored, and it is handed on by type through
 * messageRouter. The seen-id set is the only state that changes, and it lives as long as the
 * handler.
 */
package ru.pelraro.libnotify.gcm;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import device.DeviceInfo2;

import logging.ErrorLogger;
import logging.Logger2;

import app.core.Notifier;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.inject.Provider;

import app.notify.NotifyPreferences;

import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import app.session2.AppInfo2;
import app.session2.EventRouter;

import app.settings.SettingsUpdater;

@SuppressWarnings("WeakerAccess")
public class NotifyGcmHandler implements MessageHandler, Notifier {

	/**
	 * Holds the id of each message that passed the empty-id and instance checks. An id stays here
	 * for the handler's lifetime, so a resent message is reported as Duplicate even if its first
	 * copy was dropped as expired.
	 */
	public final HashSet<String> seenMessageIds = new HashSet<>();

	public final Provider<DeviceInfo2> deviceInfoProvider;
	public final Provider<NotifyPreferences> prefsProvider;
	public final Provider<RequestExecutor> requestExecutorProvider;
	public final Provider<DeviceIdentity2> deviceIdentityProvider;
	public final AppInfo2 appInfo;
	public final EventRouter eventRouter;
	public final MessageRouter messageRouter;

	public NotifyGcmHandler(
			final MessageRouter messageRouter,
			final AppInfo2 appInfo,
			final EventRouter eventRouter,
			final Provider<DeviceInfo2> deviceInfoProvider,
			final Provider<NotifyPreferences> prefsProvider,
			final Provider<RequestExecutor> requestExecutorProvider,
			final Provider<DeviceIdentity2> deviceIdentityProvider
	) {
		this.messageRouter = messageRouter;
		this.appInfo = appInfo;
		this.eventRouter = eventRouter;
		this.deviceInfoProvider = deviceInfoProvider;
		this.prefsProvider = prefsProvider;
		this.requestExecutorProvider = requestExecutorProvider;
		this.deviceIdentityProvider = deviceIdentityProvider;
	}

	@Override
	public void initialize() {
		// Must run before any push arrives; without this registration handleMessage is never
		// called for received pushes.
		messageRouter.register(Collections.singletonList(AppEventType.GCM_MESSAGE_RECEIVED), this);
	}

	@Override
	public boolean handleMessage(final Message message) {
		switch (EventMessages.getType(message, "NotifyGcmHandler")) {
			case GCM_MESSAGE_RECEIVED: {
				final String from = (String) EventMessages.getArg(message, 0);
				final AppInfo2 appInfo = this.appInfo;
				// serverId is read right after load().
				appInfo.load();
				// handleMessage returns true whenever the sender matches, even if processing below
				// fails. It returns false only for a foreign sender or another event type.
				if (appInfo.serverId.equals(from)) {
					final String text = (String) EventMessages.getArg(message, 1);
					Logger2.verbose("NotifyGcmHandler", "gcm message received: %s", text);
					try {
						final NotifyGcmMessage serverMessage = JsonParser.parse(text, NotifyGcmMessage.class);
						// Order matters here. The duplicate check records the id, so running it
						// after the instance check keeps mismatched messages out of the seen set.
						// Expiry comes last, so the id of an expired message is still recorded.
						if (isEmptyId(serverMessage)) {
							Logger2.error("NotifyGcmHandler", "notification with empty id");
							return true;
						}
						if (isInstanceMismatch(serverMessage)) {
							Logger2.error("NotifyGcmHandler", "notification with not matched instance id");
							return true;
						}
						if (isDuplicate(serverMessage)) {
							Logger2.debug("NotifyGcmHandler", "notification dropped as a duplicate");
							return true;
						}
						//drop message if expired
						if (isExpired(serverMessage)) {
							Logger2.error("NotifyGcmHandler", "notification ttl expired");
							try {
								// getNotification throws for any type other than NOTIFICATION, so
								// an expired ping, fetch, in-app or banner message always ends in
								// this catch and is dropped. Only an expired notification with
								// show_expired equal to 1 goes on.
								final Integer showExpired = serverMessage.getNotification().show_expired;
								if (showExpired == null || showExpired != 1) {
									return true;
								} else {
									Logger2.debug("NotifyGcmHandler", "notification ttl expired, but silent show expired true");
								}
							} catch (NotifyGcmMessage.IllegalContentException ex) {
								return true;
							}
						}
						// Stamped with the local receive time, overwriting any timestamp value the
						// JSON carried.
						serverMessage.timestamp = System.currentTimeMillis();
						final HashMap<String, Object> additionalParams = new HashMap<>();
						additionalParams.put("PushReceivedType", serverMessage.getType());
						additionalParams.put("PushStatus", "Delivered");
						// Runs before the type switch, so these params are stored even when
						// processing below throws.
						eventRouter.storeParams(additionalParams, serverMessage.getMetadataJson(), pushStatus(serverMessage));
						switch (serverMessage.getType()) {
							case PING: {
								Logger2.verbose("NotifyGcmHandler", "process ping message: %s", text);
								eventRouter.dispatch("PushStatus", "PingReceived",
										null, serverMessage.getMessageId(), pushStatus(serverMessage));
								// A ping carries no content of its own; it only triggers an
								// immediate settings update.
								final Message updateMessage = EventMessages.create(AppEventType.NOTIFY_API_SETTINGS_UPDATE_NOW, null);
								messageRouter.dispatch(updateMessage);
								break;
							}
							case NOTIFICATION: {
								processNotification(serverMessage);
								break;
							}
							case FETCH_CONTENT: {
								final Message inAppFetchMessage = EventMessages.create(AppEventType.NOTIFY_INAPP_FETCH_DATA, null);
								messageRouter.dispatch(inAppFetchMessage);
								break;
							}
							case INAPP: {
								processInApp(serverMessage);
								break;
							}
							case BANNER: {
								processBanner(serverMessage);
								break;
							}
							default: {
								// An exception thrown here falls to the Throwable branch below and
								// is reported as GeneralError.
								throw new IllegalArgumentException("unexpected message type " + serverMessage.getType());
							}
						}
					} catch (NotifyGcmMessage.IllegalContentException ex) {
						// Every failure branch logs the error and reports with pushStatus(null),
						// which is 5. The message still counts as consumed.
						Logger2.exception("NotifyGcmHandler", "failed to process server notification with illegal format", ex);
						eventRouter.dispatch("PushStatus", "FormatError",
								null, null, pushStatus(null));
					} catch (JsonParseException ex) {
						Logger2.exception("NotifyGcmHandler", "failed to process server notification with unexpected json", ex);
						eventRouter.dispatch("PushStatus", "JsonError",
								null, null, pushStatus(null));
					} catch (Throwable th) {
						ErrorLogger.log("NotifyGcmHandler", "failed to process server notification", th);
						eventRouter.dispatch("PushStatus", "GeneralError",
								null, null, pushStatus(null));
					}
					return true;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * The id comes from getMessageId, which is null when metadata is absent. A payload without
	 * metadata therefore fails here, and EmptyMeta is reported with no metadata attached.
	 */
	public final boolean isEmptyId(final NotifyGcmMessage message) {
		if (TextUtils.isEmpty(message.getMessageId())) {
			eventRouter.dispatch("PushStatus", "EmptyMeta",
					null, null, pushStatus(null));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An absent or empty instance_id matches any device; otherwise it must equal the current
	 * device id exactly.
	 */
	public final boolean isInstanceMismatch(final NotifyGcmMessage serverMessage) {
		if (TextUtils.isEmpty(serverMessage.instance_id)) {
			return false;
		} else if (!TextUtils.equals(serverMessage.instance_id, deviceInfoProvider.get().getId())) {
			eventRouter.dispatch("PushStatus", "InstanceNotMatched",
					null, serverMessage.getMetadataJson(), pushStatus(serverMessage));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A message without ttl never expires. Otherwise expiry is decided by the preferences'
	 * isInRange for issue_time and ttl.
	 */
	public final boolean isExpired(final NotifyGcmMessage serverMessage) {
		if (serverMessage.ttl != null
				&& !prefsProvider.get().isInRange(serverMessage.issue_time, serverMessage.ttl)) {
			eventRouter.dispatch("PushStatus", "TtlExpired",
					null, serverMessage.getMetadataJson(), pushStatus(serverMessage));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * HashSet.add returns false when the id is already present, so one call both detects a
	 * duplicate and records a new id.
	 */
	public final boolean isDuplicate(final NotifyGcmMessage serverMessage) {
		if (!seenMessageIds.add(serverMessage.getMessageId())) {
			eventRouter.dispatch("PushStatus", "Duplicate",
					null, serverMessage.getMetadataJson(), pushStatus(serverMessage));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each required piece (notification body, toast, landing map and the toast's landing) throws
	 * IllegalContentException when missing. handleMessage reports that as FormatError before the
	 * landing event or the result message is dispatched.
	 */
	public final void processNotification(final NotifyGcmMessage serverMessage) throws NotifyGcmMessage.IllegalContentException {
		Logger2.info("NotifyGcmHandler", "process notification");
		final NotifyGcmMessage.Notification notification = serverMessage.getNotification();
		final NotifyGcmMessage.Notification.Toast toast = notification.getToast();
		final Map<String, NotifyGcmMessage.Notification.Landing> landingMap = notification.getLandingMap();
		final NotifyGcmMessage.Notification.Landing landing = NotifyGcmMessage.Notification.findLanding(toast.landing, landingMap);
		eventRouter.dispatch("PushReceivedLandingType", landing.getType(),
				null, serverMessage.getMetadataJson(), pushStatus(serverMessage));
		if (serverMessage.isPushStatusRequired()) {
			reportStatus(serverMessage, "Delivered");
		}
		// The whole parsed message object travels in the result event, including the receive
		// timestamp set in handleMessage.
		final Message resultMessage = EventMessages.create(AppEventType.NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED, serverMessage);
		messageRouter.dispatch(resultMessage);
	}

	/**
	 * Unlike processNotification, resolves no landing and reports a plain Delivered status;
	 * otherwise the same as processInApp.
	 */
	public final void processBanner(final NotifyGcmMessage serverMessage) throws NotifyGcmMessage.IllegalContentException {
		Logger2.info("NotifyGcmHandler", "process banner");
		eventRouter.dispatch("PushStatus", "Delivered",
				null, serverMessage.getMetadataJson(), pushStatus(serverMessage));
		if (serverMessage.isPushStatusRequired()) {
			reportStatus(serverMessage, "Delivered");
		}
		final Message result = EventMessages.create(AppEventType.NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED, serverMessage);
		messageRouter.dispatch(result);
	}

	public final void processInApp(final NotifyGcmMessage serverMessage) throws NotifyGcmMessage.IllegalContentException {
		Logger2.info("NotifyGcmHandler", "process inapp");
		eventRouter.dispatch("PushStatus", "Delivered",
				null, serverMessage.getMetadataJson(), pushStatus(serverMessage));
		if (serverMessage.isPushStatusRequired()) {
			reportStatus(serverMessage, "Delivered");
		}
		final Message result = EventMessages.create(AppEventType.NOTIFY_GCM_HANDLER_MESSAGE_RECEIVED, serverMessage);
		messageRouter.dispatch(result);
	}

	/**
	 * Returns 5 when the message is null or has send_events_immediately equal to 1, and 1
	 * otherwise. Error paths pass null, so they always use 5.
	 */
	public static int pushStatus(@Nullable final NotifyGcmMessage message) {
		if (message != null) {
			return message.isSendEventsImmediately()
					? 5
					: 1;
		} else {
			return 5;
		}
	}

	/**
	 * The request carries the raw metadata JSON, the status text and the preference counter read
	 * for the current time. It is run through SettingsUpdater with the injected request executor.
	 */
	public final void reportStatus(final NotifyGcmMessage serverMessage,
							  final String status) {
		SettingsUpdater.update("NotifyGcmHandler", requestExecutorProvider.get(),
				deviceIdentityProvider.get().createPushStatusRequest(
						serverMessage.getMetadataJson(),
						status,
						prefsProvider.get().getStoredCounter(System.currentTimeMillis())
				));
	}
}

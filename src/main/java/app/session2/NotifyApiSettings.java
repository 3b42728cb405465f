/*
 * Keeps per-device notification settings in a DeviceParams key store and keeps them in step with
 * the server. initialize registers for app events and arms repeating alarms. handleMessage reacts
 * to those events, and most paths end in requestSettingsUpdate, which sends an instance request; a
 * successful response returns as SERVER_ACTION_RESULT and its values are written back to the
 * store. Pending push token, instance secret, referrer and install time are kept apart from the
 * confirmed values until a response carrying them succeeds. Several stored timestamps are shifted
 * onto the server clock by getStoredCounter, using the offset saved from the last response.
 */
package app.session2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import g60.DispatcherProvider;
import notifycore.AlarmReceiverFactory;
import javax.inject.Provider;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.requests.RequestExecutor;
import logging.ErrorLogger;
import logging.Logger2;
import dagger.internal.DoubleCheck;
import storage.AppConfig;
import ru.pelraro.libnotify.requests.ConstantDataRequest;
import ru.pelraro.libnotify.requests.NotifyApiRequestBase;
import ru.pelraro.libnotify.requests.response.InstanceApiResponse;
import ru.pelraro.libnotify.requests.response.NotifyApiResponseBase;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.AlarmReceiver;
import ru.pelraro.notify.core.utils.InstallTime;
import ru.pelraro.notify.core.utils.ScheduleType;
import ru.pelraro.notify.core.utils.ServerException;
import app.settings.SettingsUpdater;
import app.util.AppVersionProvider;
import device.DeviceInfo2;
import storage.DeviceParams;

public final class NotifyApiSettings implements MessageHandler, NotifyPreferences {
	/**
	 * Default banner fetch timeout used by isPushEnabled when no server value is stored.
	 */
	public static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1L);
	/**
	 * Default interval for the repeating banner force-fetch alarm armed in initialize.
	 */
	public static final long TWO_DAYS_MILLIS = TimeUnit.DAYS.toMillis(2L);
	/**
	 * Construction moment on the monotonic clock. requestSettingsUpdate measures its 30-second
	 * first-update window from here, so wall-clock changes do not move it.
	 */
	public final long startNanos = System.nanoTime();
	public final MessageRouter eventBus;
	public final DispatcherProvider dispatcherProvider;
	public final Provider<EventRouter> eventManager;
	public final Provider<DeviceInfo2> pushEventSender;
	public final Provider<AlarmReceiverFactory> alarmScheduler;
	public final Provider<RequestExecutor> requestManager;
	public final Provider<DeviceIdentity2> instanceInfoProvider;
	public final Provider<DeviceParams> settingsStorage;
	public final Provider<AppConfig> pushTokenProvider;
	public final Provider<Context> appContext;
	/**
	 * Lazily built once through DoubleCheck and shared by every caller. It wraps the same settings
	 * store, so flag writes land there and are persisted by that store's apply.
	 */
	public final Provider<FeatureFlagStore> featureFlags = DoubleCheck.provider(new Provider<FeatureFlagStore>() {
		@Override
		public FeatureFlagStore get() {
			return new FeatureFlagStore(NotifyApiSettings.this.settingsStorage.get());
		}
	});
	/**
	 * In-memory guard so recordInstallTime does its storage check at most once per instance, even
	 * though APP_STATE_TRACKER_ACTIVITY_STARTED can arrive many times.
	 */
	public boolean installTimeRecorded = false;

	public NotifyApiSettings(MessageRouter eventBus, DispatcherProvider dispatcherProvider,
		Provider<EventRouter> eventManager, Provider<DeviceInfo2> pushEventSender, Provider<AlarmReceiverFactory> alarmScheduler,
		Provider<RequestExecutor> requestManager, Provider<DeviceIdentity2> instanceInfoProvider,
		Provider<DeviceParams> settingsStorage, Provider<Context> appContext, Provider<AppConfig> pushTokenProvider) {
		// Only the providers are kept; each dependency is resolved by get() at the point of use.
		this.eventBus = eventBus;
		this.dispatcherProvider = dispatcherProvider;
		this.eventManager = eventManager;
		this.pushEventSender = pushEventSender;
		this.alarmScheduler = alarmScheduler;
		this.requestManager = requestManager;
		this.instanceInfoProvider = instanceInfoProvider;
		this.settingsStorage = settingsStorage;
		this.pushTokenProvider = pushTokenProvider;
		this.appContext = appContext;
	}

	@Override
	public void initialize() {
		// Registration comes first so that events raised by the alarms and requests started below
		// reach handleMessage.
		this.eventBus.register(Arrays.asList(new AppEventType[]{AppEventType.APP_STATE_TRACKER_STATE_CHANGED, AppEventType.APP_STATE_TRACKER_ACTIVITY_STARTED, AppEventType.API_DATE_TIME_CHANGED, AppEventType.API_TIME_ZONE_CHANGED, AppEventType.INSTALL_REFERRER_RECEIVED, AppEventType.NOTIFY_API_SETTINGS_PERIODIC_UPDATE, AppEventType.NOTIFY_API_SETTINGS_UPDATE_NOW, AppEventType.NOTIFY_API_SETTINGS_UPDATE_FIRST_TIME_THROTTLED, AppEventType.SERVER_ACTION_RESULT, AppEventType.SERVER_ACTION_FAILURE, AppEventType.GCM_TOKEN_UPDATED, AppEventType.GCM_TOKEN_UPDATE_FAILED, AppEventType.GCM_NO_GOOGLE_PLAY_SERVICES_INSTALLED, AppEventType.API_RESET}), this);
		// Repeating settings check. The delay is the server-sent timeout less the time already
		// spent since the last check, or 24 hours if no timeout was saved.
		AlarmReceiver.AlarmBuilder settingsAlarm = this.alarmScheduler.get().newAlarm();
		settingsAlarm.intent.setAction(AppEventType.NOTIFY_API_SETTINGS_PERIODIC_UPDATE.name());
		settingsAlarm.repeating = true;
		Long savedTimeout = this.settingsStorage.get().getLong("notify_settings_timeout", null);
		long checkDelay;
		// Worked example: saved timeout 48 h and 40 h elapsed gives 8 h, which is raised to the 12
		// h floor; 10 h elapsed gives 38 h. If elapsed is at least the timeout, the full saved
		// timeout is kept.
		if (savedTimeout != null && savedTimeout.longValue() > 0) {
			checkDelay = savedTimeout.longValue();
			Long timeSinceLastCheck = getElapsedSinceSettings();
			// Subtract the time already passed since the last check, but wait at least 12 hours
			if (timeSinceLastCheck != null && timeSinceLastCheck.longValue() > 0 && checkDelay > timeSinceLastCheck.longValue()) {
				checkDelay -= timeSinceLastCheck.longValue();
				if (checkDelay <= TimeUnit.HOURS.toMillis(12)) {
					checkDelay = TimeUnit.HOURS.toMillis(12);
				}
			}
			Logger2.info("NotifyApiSettings", "timeout for the next settings check %d", Long.valueOf(checkDelay));
		} else {
			Logger2.debug("NotifyApiSettings", "use default timeout for settings check");
			checkDelay = TimeUnit.HOURS.toMillis(24);
		}
		settingsAlarm.withInterval(checkDelay).start();
		// Periodic push token refresh, tagged PERIODIC in an extra. The default of 43200000 ms is
		// 12 hours unless the server stored another timeout.
		AlarmReceiver.AlarmBuilder tokenAlarm = this.alarmScheduler.get().newAlarm();
		tokenAlarm.intent.setAction(AppEventType.GCM_REFRESH_TOKEN.name());
		AlarmReceiver.AlarmBuilder periodicTokenAlarm = tokenAlarm.putExtra("gcm_token_check_type", ScheduleType.PERIODIC.name());
		periodicTokenAlarm.repeating = true;
		periodicTokenAlarm.withInterval(this.settingsStorage.get().getInt("notify_refresh_push_token_timeout", 43200000).intValue()).start();
		// In-app force fetch alarm. The default of 172800000 ms is two days, and it can be
		// overridden by notify_inapp_force_fetch_timeout.
		AlarmReceiver.AlarmBuilder inappAlarm = this.alarmScheduler.get().newAlarm();
		inappAlarm.intent.setAction(AppEventType.NOTIFY_INAPP_FETCH_DATA.name());
		inappAlarm.repeating = true;
		inappAlarm.withInterval(this.settingsStorage.get().getLong("notify_inapp_force_fetch_timeout", 172800000L)).start();
		AlarmReceiver.AlarmBuilder bannerAlarm = this.alarmScheduler.get().newAlarm();
		bannerAlarm.intent.setAction(AppEventType.NOTIFY_BANNER_FETCH_DATA.name());
		bannerAlarm.repeating = true;
		bannerAlarm.withInterval(this.settingsStorage.get().getLong("notify_banner_force_fetch_timeout", TWO_DAYS_MILLIS)).start();
		Pair<String, Long> cachedId = getCachedUserId();
		// An update is needed if the check is due, the token changed, no confirmed secret exists,
		// or a referrer or install time is pending. It is sent only if push is available or
		// something is pending. Short-circuiting matters: syncPushToken has side effects and runs
		// only when the check is not already due.
		if ((isSettingsCheckDue() || syncPushToken() || isFirstLaunch() || cachedId != null) && (this.pushTokenProvider.get().isPushAvailable() || cachedId != null)) {
			requestSettingsUpdate();
		}
		// Records the first launch before the version check; it is a no-op if already done.
		recordInstallTime();
		DeviceParams params = this.settingsStorage.get();
		String lastVersion = params.getString("notify_last_app_version");
		String currentVersion = String.valueOf(AppVersionProvider.instance.getVersionCode(this.appContext.get()));
		boolean shouldDispatchEvent = true;
		// Three cases: no stored version (first run) is logged and stored; the same version does
		// nothing; a different version dispatches AppVersionChanged with the old code, then is
		// logged and stored.
		if (TextUtils.isEmpty(lastVersion)) {
			shouldDispatchEvent = true;
		} else if (TextUtils.equals(lastVersion, currentVersion)) {
			shouldDispatchEvent = false;
		} else {
			this.eventManager.get().dispatch("AppVersionChanged", lastVersion, null, null, 1);
			shouldDispatchEvent = true;
		}
		if (shouldDispatchEvent) {
			Logger2.notice("NotifyApiSettings", "App version changed from %s to %s", lastVersion, currentVersion);
			params.putString("notify_last_app_version", currentVersion).commit();
		}
	}

	/**
	 * Returns true in every path, so handleMessage reports the activity-start event as handled. A
	 * stored notify_user_active_time marks that the first launch was already recorded.
	 */
	public final boolean recordInstallTime() {
		if (this.installTimeRecorded) {
			return true;
		}
		this.installTimeRecorded = true;
		DeviceParams store = this.settingsStorage.get();
		if (store.getLong("notify_user_active_time", null) != null) {
			return true;
		}
		long now = System.currentTimeMillis();
		Context context = this.appContext.get();
		InstallTime installInfo;
		try {
			// If reading the install time throws, the current time with source DEFAULT_TIME is
			// used, so the first-launch event is still produced.
			installInfo = InstallTime.read(context, now);
		} catch (Throwable ex) {
			Logger2.error("Utils", "Exception on install time", ex);
			installInfo = new InstallTime(InstallTime.Source.DEFAULT_TIME, now);
		}
		EventRouter eventRouter = eventManager.get();
		// Only EventManager can store an event with its own timestamp; here it is the install time
		// on the server clock. Other routers get a plain dispatch plus an error report.
		if (eventRouter instanceof EventManager) {
			EventManager eventManager = (EventManager) eventRouter;
			eventManager.storeEvent("AppFirstLaunch", installInfo.source, null, null, eventManager.settings.get().getStoredCounter(installInfo.time), 1);
		} else {
			eventRouter.dispatch("AppFirstLaunch", installInfo.source, null, null, 1);
			ErrorLogger.report("NotifyApiSettings", new RuntimeException(), "Not support custom event manager for send event with timestamp");
		}

		// The active time and pending install time are both shifted onto the server clock. The
		// pending install time later travels with the referrer in getCachedUserId.
		store.putLong("notify_user_active_time", getStoredCounter(System.currentTimeMillis())).putLong("notify_pending_install_time",
			getStoredCounter(installInfo.time)).commit();
		return true;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (EventMessages.getType(msg, "NotifyApiSettings")) {
			case APP_STATE_TRACKER_ACTIVITY_STARTED:
				return recordInstallTime();
			case APP_STATE_TRACKER_STATE_CHANGED:
				// Only a move to the foreground refreshes the user active time; moving to the
				// background is acknowledged without a write.
				if (((AppSession) EventMessages.getData(msg)).foreground) {
					DeviceParams storage = this.settingsStorage.get();
					storage.putLong("notify_user_active_time", getStoredCounter(System.currentTimeMillis())).commit();
				}
				return true;
			case API_DATE_TIME_CHANGED:
				// A wall-clock change can make the 24-hour check due at once, so it is
				// re-evaluated here.
				if (isSettingsCheckDue()) {
					requestSettingsUpdate();
					return true;
				}
				return false;
			case API_TIME_ZONE_CHANGED:
			// Time zone changes, the delayed message posted by requestSettingsUpdate and explicit
			// requests all trigger an update without a due check.
			case NOTIFY_API_SETTINGS_UPDATE_FIRST_TIME_THROTTLED:
			case NOTIFY_API_SETTINGS_UPDATE_NOW:
				requestSettingsUpdate();
				return true;
			case GCM_TOKEN_UPDATED:
				// Updates only when the token differs from the last one the server confirmed.
				if (syncPushToken()) {
					requestSettingsUpdate();
				}
				return true;
			case GCM_TOKEN_UPDATE_FAILED: {
				Exception ex = (Exception) EventMessages.getArg(msg, 0);
				// The second argument marks that the last allowed attempt failed, which adds a
				// second event.
				boolean max = ((Boolean) EventMessages.getArg(msg, 1)).booleanValue();
				Logger2.exception("NotifyApiSettings", ex, "Gcm token obtain failure");
				this.eventManager.get().dispatch("GcmTokenFailure", ex, null, null, 1);
				if (max) {
					this.eventManager.get().dispatch("GcmTokenFailureMaxAttempt", null, null, null, 1);
				}
				return true;
			}
			case GCM_NO_GOOGLE_PLAY_SERVICES_INSTALLED: {
				Object obj = msg.obj;
				if (obj == null) {
					obj = null;
				}
				String errorName = (String) obj;
				DeviceParams storage = this.settingsStorage.get();
				// The marker key ensures the missing-services event is sent once until the key is
				// cleared.
				if (storage.getString("notify_no_gcm_service_sent") == null) {
					this.eventManager.get().dispatch("GpServicesNotAvailable", errorName, null, null, 1);
					storage.putLong("notify_no_gcm_service_sent", System.currentTimeMillis()).commit();
				}
				return true;
			}
			case INSTALL_REFERRER_RECEIVED: {
				Bundle data = (Bundle) EventMessages.getData(msg);
				String referrer = data.getString("install_referrer");
				Map<String, String> referrerProperties = (HashMap) data.getSerializable("install_referrer_properties");
				// The referrer event is dispatched even when the referrer is empty, but only a
				// non-empty one is saved as pending and triggers an update.
				this.eventManager.get().dispatch("InstallReferrer", referrer, referrerProperties, null, 1);
				if (TextUtils.isEmpty(referrer)) {
					return false;
				}
				this.settingsStorage.get().putString("notify_pending_referrer", referrer).apply();
				requestSettingsUpdate();
				return true;
			}
			case NOTIFY_API_SETTINGS_PERIODIC_UPDATE:
				if (isSettingsCheckDue()) {
					requestSettingsUpdate();
				}
				return true;
			case SERVER_ACTION_FAILURE: {
				Request request = (Request) EventMessages.getArg(msg, 0);
				Throwable throwable = (Throwable) EventMessages.getArg(msg, 1);
				Logger2.exception("NotifyApiSettings", throwable, "Server action (%s) failure", request);
				// Only library request types are handled here; failures of other requests return
				// false for other handlers.
				if ((request instanceof NotifyApiRequestBase) || (request instanceof ConstantDataRequest)) {
					// Network I/O failures are consumed without an analytics event.
					if ((throwable instanceof IOException)) {
						return true;
					}
					if ((throwable instanceof ServerException)) {
						// The key is the request's name and the HTTP code, for example
						// "name_500". The branch below uses the throwable's toString instead of
						// the code.
						String errorKey = String.format(Locale.US, "%s_%d", new Object[]{request.getRequestName(), Integer.valueOf(((ServerException)
							throwable).statusCode)});
						this.eventManager.get().dispatch("ResponseHttpError", errorKey, null, null, 1);
					} else {
						String errorKey = String.format(Locale.US, "%s_%s", new Object[]{request.getRequestName(), throwable});
						this.eventManager.get().dispatch("ResponseFailure", errorKey, null, null, 1);
					}
					return true;
				}
				return false;
			}
			case SERVER_ACTION_RESULT: {
				ResponseBase apiResult = (ResponseBase) EventMessages.getData(msg);
				if (apiResult.isSuccessful()) {
					Logger2.info("NotifyApiSettings", "Server action (%s) result: %s", apiResult.request.getRequestName(),
						apiResult);
					// Successful responses of other types are left to other handlers.
					if (!(apiResult instanceof InstanceApiResponse)) {
						return false;
					}
					InstanceApiResponse response = (InstanceApiResponse) apiResult;
					DeviceParams storage = this.settingsStorage.get();
					if (response.server_time != null) {
						storage.putLong("notify_config_server_timestamp", response.server_time);
					}
					// Pending values are removed only if they equal what this request carried. A
					// referrer or install time stored while the request was in flight stays
					// pending for the next update.
					Pair<String, Long> referrerPair = response.request.getInstallReferrer();
					if (referrerPair != null) {
						String tmp = storage.getString("notify_pending_referrer");
						String newVal = (String) referrerPair.first;
						if (!(newVal == null || tmp == null || !TextUtils.equals(newVal, tmp))) {
							storage.remove("notify_pending_referrer");
						}
						Long tmpTime = storage.getLong("notify_pending_install_time", null);
						Long newTime = (Long) referrerPair.second;
						if (!(tmpTime == null || newTime == null || tmpTime.longValue() != newTime.longValue())) {
							storage.remove("notify_pending_install_time");
						}
					}
					String newToken = response.request.getPushToken();
					if (!TextUtils.isEmpty(newToken)) {
						// The confirmed token replaces the last-sent one and the pending copy is
						// dropped, so syncPushToken will not report it again.
						storage.putString("notify_last_sent_push_token", newToken).remove("notify_pending_push_token");
					}
					// Stamps the successful check, which resets the 24-hour due check and ends the
					// first-update throttle in requestSettingsUpdate.
					storage.putLong("notify_settings_time", System.currentTimeMillis());
					String newSecret = response.request.getInstanceSecret();
					if (!TextUtils.isEmpty(newSecret)) {
						// The pending secret from generateInstanceSecret is promoted to the
						// confirmed one once a request carrying it succeeds.
						storage.putString("notify_instance_secret", newSecret).remove("notify_pending_instance_secret");
					}
					Long updateDuration = response.getUpdateTimeout();
					// A positive server timeout re-arms the periodic settings alarm with that
					// interval and is saved for initialize to use on the next start.
					if (updateDuration != null && updateDuration.longValue() > 0) {
						AlarmReceiver.AlarmBuilder updateAlarm = this.alarmScheduler.get().newAlarm();
						updateAlarm.intent.setAction(AppEventType.NOTIFY_API_SETTINGS_PERIODIC_UPDATE.name());
						updateAlarm.repeating = true;
						updateAlarm.withInterval(updateDuration.longValue()).start();
						storage.putLong("notify_settings_timeout", updateDuration.longValue());
					}
					Integer gcmDelay = response.getGcmDelayAfterSignout();
					if (gcmDelay != null) {
						storage.putInt("notify_gcm_registration_delay_after_userid_drop", gcmDelay.intValue());
					}
					Integer tokenUpdateDelay = response.getRefreshPushTokenTimeout();
					if (tokenUpdateDelay != null) {
						storage.putInt("notify_refresh_push_token_timeout", tokenUpdateDelay.intValue());
					}
					// The offset is server time minus local time. For example, a server time of
					// 1,000,500 against a local 1,000,000 stores 500, which getStoredCounter then
					// adds. A non-positive server time only logs a warning.
					if (response.server_time != null) {
						boolean good = true;
						long serverTime = response.server_time.longValue();
						long tmpTime = System.currentTimeMillis();
						if (serverTime <= 0) {
							good = false;
						} else {
							this.settingsStorage.get().putLong("notify_server_diff", serverTime - tmpTime);
						}
						if (!good) {
							Logger2.warn("NotifyApiSettings", "Failed to set server time: %s", response.server_time);
						}
					}
					Integer contentRetry = response.getNotifyContentTimeout();
					if (contentRetry != null) {
						storage.putInt("notify_content_timeout", contentRetry.intValue());
					}
					// Every flag is overwritten from this response, so a flag the server turns off
					// is stored as off.
					FeatureFlagStore flags = this.featureFlags.get();
					flags.setFlag("notify_upload_events", response.isUploadEvents());
					flags.setFlag("notify_save_events", response.isSavePermanentEvents());
					flags.setFlag("notify_use_aggregation", response.isUseAggregation());
					flags.setFlag("notify_keep_toast", response.isUseKeepToast());
					flags.setFlag("notify_keep_activity", response.isUseKeepActivity());
					flags.setFlag("notify_restore_content", response.isUseRestoreContent());
					flags.setFlag("notify_use_inapp", response.isUseInapp());
					flags.setFlag("notify_use_banner", response.isUseBanner());
					flags.setFlag("notify_restrict_background_optimization", response.isRestrictBackgroundOptimization());
					DeviceParams trackingStorage = this.settingsStorage.get();
					Long uploadDuration = response.getUploadEventsTimeout();
					// Tracking and in-app limits are saved only when positive, so a zero or
					// missing value keeps the previous setting or the getter default.
					if (uploadDuration != null && uploadDuration.longValue() > 0) {
						trackingStorage.putLong("notify_upload_events_timeout", uploadDuration.longValue());
					}
					Integer eventCount = response.getMaxEventsPerUpload();
					if (eventCount != null && eventCount.intValue() > 0) {
						trackingStorage.putInt("notify_max_events_per_upload", eventCount.intValue());
					}
					Long lastEventTime = response.getEventsSplitInterval();
					if (lastEventTime != null && lastEventTime.longValue() > 0) {
						trackingStorage.putLong("notify_event_split_interval", lastEventTime.longValue());
					}
					DeviceParams inappStorage = this.settingsStorage.get();
					Long propertyDuration = response.getInappGlobalShowTimeout();
					if (propertyDuration != null && propertyDuration.longValue() > 0) {
						inappStorage.putLong("notify_inapp_global_show_timeout", propertyDuration.longValue());
					}
					Long fetchDuration = response.getInappFetchTimeout();
					if (fetchDuration != null && fetchDuration.longValue() > 0) {
						inappStorage.putLong("notify_inapp_fetch_timeout", fetchDuration.longValue());
					}
					Long forceFetchDuration = response.getInappForceFetchTimeout();
					if (forceFetchDuration != null && forceFetchDuration.longValue() > 0) {
						inappStorage.putLong("notify_inapp_force_fetch_timeout", forceFetchDuration.longValue());
					}
					// A single apply follows all of this branch's writes.
					storage.apply();
					return true;
				}
				Logger2.warn("NotifyApiSettings", "Server action (%s) error: %s", apiResult.request.getRequestName(),
					apiResult);
				if (!(apiResult instanceof NotifyApiResponseBase)) {
					return true;
				}
				NotifyApiResponseBase resultBase = (NotifyApiResponseBase) apiResult;
				// An unknown application error starts a fresh settings update. The ResponseError
				// event below is still dispatched.
				if (resultBase.status == NotifyApiResponseBase.Status.ERROR
					&& resultBase.detail_status == NotifyApiResponseBase.DetailStatus.UNDEFINED_APPLICATION) {
					requestSettingsUpdate();
				}
				if ((resultBase.getStatus() != NotifyApiResponseBase.Status.ERROR)
					|| (resultBase.getDetailStatus() != NotifyApiResponseBase.DetailStatus.INCORRECT_SIGNATURE)) {
					// The cast requires the request behind any error response to be a NotifyApiRequestBase. Any
					// other request type throws ClassCastException here.
					this.eventManager.get().dispatch("ResponseError", String.format(Locale.US, "%s_%s_%s", new Object[]{((NotifyApiRequestBase)
						resultBase.request).getRequestName(), resultBase.getStatus(), resultBase.getDetailStatus()}), null, null, 5);
					return true;
				}
				// On a signature error, listeners are told, a new pending secret is made, and a
				// settings update is requested to register it before the error event is
				// dispatched.
				Logger2.critical("NotifyApiSettings", "Found incorrect signature!");
				this.eventBus.dispatch(EventMessages.create(AppEventType.NOTIFY_INCORRECT_SIGNATURE, null));
				generateInstanceSecret();
				requestSettingsUpdate();
				this.eventManager.get().dispatch("ResponseError", String.format(Locale.US, "%s_%s_%s", new Object[]{((NotifyApiRequestBase)
					resultBase.request).getRequestName(), resultBase.getStatus(), resultBase.getDetailStatus()}), null, null, 5);
				return true;
			}
			case API_RESET: {
				// Removes the server-derived settings, user data and timing keys. The instance
				// secrets, pending referrer and install time are not among them.
				this.settingsStorage.get().remove("notify_pending_push_token").remove("notify_last_sent_push_token").remove(
					"notify_settings_time").remove("notify_settings_timeout").remove("notify_server_diff").remove(
					"notify_upload_events_timeout").remove("notify_max_events_per_upload").remove("notify_event_split_interval")
					.remove("notify_config_server_timestamp").remove("notify_user_id").remove("notify_user_active_time").remove(
					"notify_user_login_time").remove("notify_content_timeout").remove("notify_inapp_global_show_timeout").remove(
					"notify_inapp_fetch_timeout").remove("notify_inapp_force_fetch_timeout").remove("notify_banner_fetch_timeout")
					.remove("notify_banner_force_fetch_timeout").apply();
				// Each builder carries the same action as an alarm armed in initialize, so cancel
				// stops that alarm.
				AlarmReceiver.AlarmBuilder settingsAlarm = this.alarmScheduler.get().newAlarm();
				settingsAlarm.intent.setAction(AppEventType.NOTIFY_API_SETTINGS_PERIODIC_UPDATE.name());
				settingsAlarm.cancel();
				AlarmReceiver.AlarmBuilder tokenAlarm = this.alarmScheduler.get().newAlarm();
				tokenAlarm.intent.setAction(AppEventType.GCM_REFRESH_TOKEN.name());
				tokenAlarm.cancel();
				AlarmReceiver.AlarmBuilder inappAlarm = this.alarmScheduler.get().newAlarm();
				inappAlarm.intent.setAction(AppEventType.NOTIFY_INAPP_FETCH_DATA.name());
				inappAlarm.cancel();
				AlarmReceiver.AlarmBuilder bannerAlarm = this.alarmScheduler.get().newAlarm();
				bannerAlarm.intent.setAction(AppEventType.NOTIFY_BANNER_FETCH_DATA.name());
				bannerAlarm.cancel();
				// Removing each stored flag makes containsKey fall back to
				// FeatureFlagStore.DEFAULTS.
				FeatureFlagStore flags2 = featureFlags.get();
				for (Map.Entry entry : FeatureFlagStore.DEFAULTS.entrySet()) {
					flags2.store.remove((String) entry.getKey());
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void saveUserId(String userId) {
		DeviceParams storage = this.settingsStorage.get();
		String prevUserId = storage.getString("notify_user_id");
		if (TextUtils.equals(prevUserId, userId)) {
			Logger2.verbose("NotifyApiSettings", "User id is equal to the previous one");
			return;
		}
		Logger2.info("NotifyApiSettings", "User id changed from %s to %s", prevUserId, userId);
		// Locked on this instance together with getLastUserId, so a reader sees the id and login
		// time written together.
		synchronized (this) {
			if (TextUtils.isEmpty(userId)) {
				storage.remove("notify_user_id").remove("notify_user_login_time");
			} else {
				storage.putString("notify_user_id", userId).putLong("notify_user_login_time",
						getStoredCounter(System.currentTimeMillis()));
			}
		}
		// Delay before a one-shot token refresh after the change. It is 30000 ms unless the server
		// sent notify_gcm_registration_delay_after_userid_drop.
		Integer retryDelay = this.settingsStorage.get().getInt("notify_gcm_registration_delay_after_userid_drop", null);
		if (retryDelay == null) {
			retryDelay = Integer.valueOf((int) TimeUnit.SECONDS.toMillis(30));
		}
		this.eventBus.dispatch(EventMessages.create(AppEventType.NOTIFY_API_CHANGE_USER_ID, prevUserId, userId));
		AlarmReceiver.AlarmBuilder tokenAlarm = this.alarmScheduler.get().newAlarm();
		tokenAlarm.intent.setAction(AppEventType.GCM_REFRESH_TOKEN.name());
		AlarmReceiver.AlarmBuilder onceTokenAlarm = tokenAlarm.putExtra("gcm_token_check_type", ScheduleType.ONCE.name())
			.withInterval(retryDelay.intValue());
		onceTokenAlarm.repeating = false;
		onceTokenAlarm.start();
		// Applies the id writes, then requests an update so the server sees the new user.
		storage.apply();
		requestSettingsUpdate();
	}

	@Override
	public void resetState() {
		// Stamps the last in-app show time that getSessionStartTime returns.
		this.settingsStorage.get().putLong("notify_inapp_last_show", System.currentTimeMillis());
	}

	@Override
	public boolean containsKey(String key) {
		FeatureFlagStore flags = this.featureFlags.get();
		Boolean defaultValue = FeatureFlagStore.DEFAULTS.get(key);
		boolean enabled = false;
		if (defaultValue == null) {
			throw new IllegalArgumentException(String.format(Locale.US, "Feature %s is not defined", key));
		}
		Integer stored = flags.store.getInt(key, null);
		if (stored == null) {
			enabled = defaultValue;
		} else if (stored.intValue() == 1) {
			enabled = true;
		}
		return enabled;
	}

	@Override
	public Pair<String, Long> getLastUserId() {
		// Returns null when no user id is set. The login time may be null and is on the server
		// clock.
		synchronized (this) {
			String uid = this.settingsStorage.get().getString("notify_user_id");
			if (TextUtils.isEmpty(uid)) {
				return null;
			}
			Long loginTime = this.settingsStorage.get().getLong("notify_user_login_time", null);
			return new Pair(uid, loginTime);
		}
	}

	@Override
	public Long getUserIdTime() {
		// Returns the last foreground time on the server clock, or null before recordInstallTime
		// has run.
		return this.settingsStorage.get().getLong("notify_user_active_time", null);
	}

	@Override
	public Long getUserPropertyTime() {
		// Returns the in-app global show timeout, 300000 ms (5 minutes) unless the server set one.
		return this.settingsStorage.get().getLong("notify_inapp_global_show_timeout", 300000L);
	}

	@Override
	public Long getSessionStartTime() {
		// Returns the time set by resetState, or 0 if it was never set.
		return this.settingsStorage.get().getLong("notify_inapp_last_show", 0L);
	}

	@Override
	public void markSent() {
		// Records an in-app fetch, restarting the window checked by isUserIdSet.
		this.settingsStorage.get().putLong("notify_inapp_last_fetch", System.currentTimeMillis());
	}

	@Override
	public boolean isUserIdSet() {
		// True when more than the in-app fetch timeout (1 hour by default) has passed since
		// markSent, or when the clock moved backwards. For example, a fetch 2 hours ago with a
		// 1-hour timeout gives true.
		DeviceParams params = this.settingsStorage.get();
		long timeout = params.getLong("notify_inapp_fetch_timeout", 3600000L);
		long last = params.getLong("notify_inapp_last_fetch", 0L);
		long elapsed = System.currentTimeMillis() - last;
		return elapsed < 0 || elapsed > timeout;
	}

	@Override
	public Long getFirstRunTime() {
		// Returns the server's upload events timeout, or null if none was received.
		return this.settingsStorage.get().getLong("notify_upload_events_timeout", null);
	}

	@Override
	public void flush() {
		// Records a banner fetch for isPushEnabled.
		this.settingsStorage.get().putLong("notify_banner_last_fetch", System.currentTimeMillis());
	}

	@Override
	public boolean isPushEnabled() {
		// Same rule as isUserIdSet, applied to banner keys with HOUR_MILLIS as the default
		// timeout.
		DeviceParams params = this.settingsStorage.get();
		long timeout = params.getLong("notify_banner_fetch_timeout", HOUR_MILLIS);
		long last = params.getLong("notify_banner_last_fetch", 0L);
		long elapsed = System.currentTimeMillis() - last;
		return elapsed < 0 || elapsed > timeout;
	}

	@Override
	public void clearStorage() {
		DeviceParams storage = this.settingsStorage.get();
		// Sets the string "true" that isOptedOut parses.
		storage.putString("notify_is_sent_install_referrer_info", Boolean.toString(true)).commit();
	}

	@Override
	public String getInstallId() {
		// A pending secret wins over the confirmed one, so requests carry the newest secret until
		// the server accepts it; if neither exists, a new one is generated.
		String secret = this.settingsStorage.get().getString("notify_pending_instance_secret");
		if (secret == null) {
			secret = this.settingsStorage.get().getString("notify_instance_secret");
		}
		if (secret == null) {
			return generateInstanceSecret();
		}
		return secret;
	}

	@Override
	public void setDeviceIdTracking(boolean shouldTrack) {
		// Stored as a feature flag, so API_RESET's flag removal also returns it to its default.
		this.featureFlags.get().setFlag("notify_device_id_tracking", shouldTrack);
		this.settingsStorage.get().apply();
		this.eventManager.get().dispatch("DeviceTracking", shouldTrack, null, null, 3);
		Logger2.notice("NotifyApiSettings", "Allow to track device ids: %s", shouldTrack);
	}

	@Override
	public Long getLastEventTime() {
		// Returns the server's event split interval, or null.
		return this.settingsStorage.get().getLong("notify_event_split_interval", null);
	}

	@Override
	public Integer getLastErrorCode() {
		// Returns the server's maximum number of events per upload, or null.
		return this.settingsStorage.get().getInt("notify_max_events_per_upload", null);
	}

	@Override
	public Pair<String, Long> getCachedUserId() {
		// Returns null only when both the referrer and install time are absent; otherwise either
		// half of the pair may be null.
		DeviceParams storage = this.settingsStorage.get();
		String referrer = storage.getString("notify_pending_referrer");
		Long referrerTime = storage.getLong("notify_pending_install_time", null);
		if (referrer == null && referrerTime == null) {
			return null;
		}
		return new Pair(referrer, referrerTime);
	}

	@Override
	public Integer getPushRetryCount() {
		DeviceParams params = this.settingsStorage.get();
		// Defaults to 3600000 ms (1 hour) when no content timeout is stored.
		Integer val = params.getInt("notify_content_timeout", Integer.valueOf(3600000));
		if (val == null) {
			return Integer.valueOf(3600000);
		}
		return val;
	}

	@Override
	public Long getLastSyncTime() {
		// Returns the server time from the last successful instance response.
		return this.settingsStorage.get().getLong("notify_config_server_timestamp", null);
	}

	@Override
	public boolean isOptedOut() {
		// False when the key is absent or empty; otherwise the stored string is parsed, so only
		// "true" in any letter case gives true.
		String val = this.settingsStorage.get().getString("notify_is_sent_install_referrer_info");
		if (TextUtils.isEmpty(val)) {
			return false;
		}
		return Boolean.parseBoolean(val);
	}

	@Override
	public boolean isFirstLaunch() {
		// True while no confirmed secret exists, including after generateInstanceSecret drops it
		// until a response confirms the new one.
		return this.settingsStorage.get().getString("notify_instance_secret") == null;
	}

	// True if less than roundRange ms have passed since the server-side time; zero for either value always passes
	@Override
	public boolean isInRange(long time, long roundRange) {
		if (time < 0 || roundRange < 0) {
			return false;
		}
		if (time == 0 || roundRange == 0) {
			return true;
		}
		// The given time is on the server clock and is moved to local time by subtracting the
		// saved offset. Example: time 10,500, offset 500 and now 10,200 gives 200 ms elapsed,
		// which is in range for roundRange 300.
		long currentTime = System.currentTimeMillis();
		Long diff = null;
		if (time > 0) {
			Long serverDiff = this.settingsStorage.get().getLong("notify_server_diff", null);
			if (serverDiff != null) {
				time -= serverDiff.longValue();
			}
			diff = Long.valueOf(currentTime - time);
		}
		if (diff == null || diff.longValue() >= roundRange) {
			return false;
		}
		return true;
	}

	public final String generateInstanceSecret() {
		// The confirmed secret is removed and the new UUID becomes pending, so getInstallId
		// returns it and a successful response promotes it. commit is used so the change is stored
		// before any request reads it.
		String currentSecret = this.settingsStorage.get().getString("notify_instance_secret");
		String newSecret = UUID.randomUUID().toString();
		this.settingsStorage.get().remove("notify_instance_secret").putString("notify_pending_instance_secret",
			newSecret).commit();
		Logger2.info("NotifyApiSettings", "Generated new instance secret");
		this.eventManager.get().dispatch("NotifyInstanceSecretGenerate", null, null, null, 1);
		return newSecret;
	}

	public final boolean isSettingsCheckDue() {
		// Due when no successful check is recorded, when the clock moved behind the last check, or
		// when 24 hours have passed.
		Long elapsed = getElapsedSinceSettings();
		Logger2.info("NotifyApiSettings", "elapsed time since the last settings check %s", elapsed);
		return elapsed == null || elapsed.longValue() >= TimeUnit.HOURS.toMillis(24);
	}

	/**
	 * Returns true when the current token is non-empty and differs from the last confirmed one. An
	 * empty token dispatches a Drop event and returns false.
	 */
	public final boolean syncPushToken() {
		String lastPushToken = this.settingsStorage.get().getString("notify_last_sent_push_token");
		String currentPushToken = this.pushTokenProvider.get().getPushToken();
		if (TextUtils.isEmpty(currentPushToken)) {
			this.eventManager.get().dispatch("PushTokenChanged", "Drop", null, null, 1);
			Logger2.verbose("NotifyApiSettings", "push token is empty now");
			return false;
		} else if (TextUtils.equals(lastPushToken, currentPushToken)) {
			Logger2.debug("NotifyApiSettings", "push token is equal to the previous one");
			return false;
		} else {
			String sentPushToken = this.settingsStorage.get().getString("notify_pending_push_token");
			// The push_token event and the New/Change event go out once per distinct pending
			// token, even if several updates are needed before the server confirms it.
			if (TextUtils.equals(sentPushToken, currentPushToken)) {
				Logger2.debug("NotifyApiSettings", "push token didn't changed since the last reported value");
			} else {
				Logger2.debug("NotifyApiSettings", "push token changed since the last reported value");
				HashMap<String, String> params = new HashMap<>();
				params.put("push_token", this.pushTokenProvider.get().getPushToken());
				this.pushEventSender.get().send("ru.pelraro.libnotify.push_token", params);
				this.settingsStorage.get().putString("notify_pending_push_token", currentPushToken).commit();
				this.eventManager.get().dispatch("PushTokenChanged", TextUtils.isEmpty(lastPushToken) ? "New" : "Change",
					null, null, 1);
			}
			return true;
		}
	}

	public final Long getElapsedSinceSettings() {
		// Returns null when there was no successful check, or when the stored time is in the
		// future relative to the local clock.
		Long lastCheck = this.settingsStorage.get().getLong("notify_settings_time", null);
		if (lastCheck == null) {
			return null;
		}
		long delta = System.currentTimeMillis() - lastCheck.longValue();
		if (delta < 0) {
			return null;
		}
		return Long.valueOf(delta);
	}

	public final void requestSettingsUpdate() {
		// Before the first successful update, requests in the first 30 seconds are postponed until that window ends
		if (this.settingsStorage.get().getLong("notify_settings_time", null) == null) {
			// Example: 12,000 ms after construction, the update is postponed by 18,000 ms.
			long elapsedMs = (System.nanoTime() - this.startNanos) / 1000000;
			if (elapsedMs > 0 && elapsedMs <= 30000) {
				long waitDuration = 30000 - elapsedMs;
				Logger2.info("NotifyApiSettings", "update settings will be executed after %s delay", Long.valueOf(waitDuration));
				Handler dispatcher = this.dispatcherProvider.getDispatcher();
				int code = AppEventType.NOTIFY_API_SETTINGS_UPDATE_FIRST_TIME_THROTTLED.ordinal();
				// Removing any queued message first keeps repeated calls in the window down to a
				// single delayed update.
				dispatcher.removeMessages(code);
				dispatcher.sendEmptyMessageDelayed(code, waitDuration);
				return;
			}
		}
		// Sends the instance request; its result or failure comes back as SERVER_ACTION_RESULT or
		// SERVER_ACTION_FAILURE.
		SettingsUpdater.update("NotifyApiSettings", this.requestManager.get(), this.instanceInfoProvider.get().createInstanceRequest());
	}

	@Override
	public long getStoredCounter(long value) {
		Long diff = this.settingsStorage.get().getLong("notify_server_diff", null);
		if (diff != null) {
			value += diff.longValue();
		}
		return value;
	}
}

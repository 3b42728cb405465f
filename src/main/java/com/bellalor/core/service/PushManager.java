/*
 * Receives push payloads from Firebase or Huawei push services and hands GOOGLE and HUAWEI ones to
 * analytics and verification code. It then builds a system notification on a background thread,
 * with the tap target chosen from the payload keys. It also registers the device push token with
 * the backend, using stored settings flags to skip repeat registrations and a pending flag to keep
 * one request in flight. The singleton keeps shared state guarded by its own lock:
 * per-conversation message lists for inbox-style chat notifications, and the set of shown
 * notification ids that drives the badge count. On Android 8+ createNotificationChannel must have
 * run before notifications show, because the builder uses the package name as its channel id.
 */
package com.bellalor.core.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.logansquare.internal.objectmappers.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.aaid.HmsInstanceId;
import com.bellalor.core.App;
import com.bellalor.core.data.local.ChatActivitySource;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PushModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.PushTokenRequest;
import com.bellalor.core.data.remote.model.request.RegDeviceRequest;
import com.bellalor.core.data.remote.model.response.UnregisteredDeviceResponse;
import com.bellalor.core.receiver.NotificationDismissReceiver;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import me.leolin.shortcutbadger.ShortcutBadger;

import analytics.AnalyticsManager;
import verification2.VerifyBridge;
import app.callback.Consumer;
import app.notifications.api.NotificationsApiProvider;
import app.remote.cache.Repositories;
import resources.Colors;
import app.resources3.IconIds;
import resources.Strings;

public class PushManager {
	/**
	 * Listeners get every PushModel before its notification is posted; the copy-on-write set lets
	 * the background thread iterate while other threads add or remove, and holds each consumer
	 * object once.
	 */
	public static Set<Consumer<PushModel>> pushListeners = new CopyOnWriteArraySet<>();
	/**
	 * Set only inside synchronized(this) in registerToken but cleared without the lock by request
	 * callbacks and clearNotifications; volatile makes those clears visible across threads.
	 */
	private volatile boolean tokenRequestPending;

	/* Инстанс */
	private static PushManager instance;
	/**
	 * Lazily creates the single instance with double-checked locking; the local copy means the
	 * fast path reads the static field once.
	 */
	public static PushManager getInstance() {
		PushManager localInstance = instance;
		if (localInstance == null) {
			synchronized (PushManager.class) {
				localInstance = instance;
				if (localInstance == null) {
					instance = localInstance = new PushManager();
				}
			}
		}
		return localInstance;
	}

	/**
	 * Keyed by the chat notification id, the hash of the chat partner id; each list accumulates
	 * the message texts shown for that conversation and is guarded by synchronized(this).
	 */
	private final Map<Integer, List<String>> chatMessages = new HashMap<>(); // карта для хранения сообщений чата
	/**
	 * Ids of notifications posted since the last clearNotifications; its size is both the badge
	 * count and the number set on each notification, and it is guarded by synchronized(this).
	 */
	private final Set<Integer> notificationIds = new HashSet<>(); // множество для хранения всех id пушей(для нотификаций)

	private PushManager() {
	}

	/**
	 * NONE is used for locally generated reminders and skips the analytics and verification calls
	 * in onMessageReceived.
	 */
	public enum MobileServicesSource {
		GOOGLE, // Firebase
		HUAWEI, // Huawei push
		NONE,
	}

	/**
	 * Declared to throw Throwable so it fits the task type Logger2.runInBackground takes, as
	 * fetchFirebaseToken does.
	 */
	private void dispatchMessage(final Map<String, String> messageMap, final MobileServicesSource mobileServicesSource) throws Throwable {
		showNotification(messageMap, mobileServicesSource);
	}

	private void dispatchMessageAsync(final Map<String, String> messageMap, final MobileServicesSource mobileServicesSource) {
		Logger2.runInBackground(() -> dispatchMessage(messageMap, mobileServicesSource));
	}

	/**
	 * Reads the HMS app id from manifest meta-data, strips an "appid=" prefix and fetches the
	 * token synchronously; HmsInstanceId.getToken blocks, so sendToken runs this on the background
	 * executor.
	 */
	private void sendHuaweiToken() {
		final Application application = App.getInstance();
		try {
			final ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
			String appId = applicationInfo.metaData.getString("com.huawei.hms.client.appid");
			appId = TextHelper.removePrefix(appId, "appid=");
			String token = HmsInstanceId.getInstance(application).getToken(appId, "HCM");
			Logger2.debug("PushManager", "sendToken onSuccess: " + token);
			// Registers when no registration is marked yet, or when the token is non-empty and
			// differs from the stored current token; with PUSH_REGISTERED true and stored "abc",
			// token "abc" is skipped and "xyz" is registered.
			if (!App.getSettings().getBoolean("PUSH_REGISTERED") || (!TextHelper.isEmpty2(token) && !token.equals(App.getSettings().getString("CURRENT_PUSH_TOKEN")))) {
				registerToken(token, MobileServicesSource.HUAWEI);
			}
		} catch (Exception error) {
			// Any failure here, including absent meta-data or a service error, is only logged;
			// nothing retries until sendToken is called again.
			Logger2.logException(error);
		}
	}

	private void sendGoogleToken(final String token) {
		Logger2.debug("PushManager", "sendToken onSuccess: " + token);
		// Same rule as the Huawei path, applied to the Firebase token.
		if (!App.getSettings().getBoolean("PUSH_REGISTERED") || (!TextHelper.isEmpty2(token) && !token.equals(App.getSettings().getString("CURRENT_PUSH_TOKEN")))) {
			registerToken(token, MobileServicesSource.GOOGLE);
		}
	}

	private void fetchFirebaseToken() throws Throwable {
		// Asynchronous: only success is handled, so a failed token fetch leaves registration
		// untouched.
		FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::sendGoogleToken);
	}

	// предназначен для отображения уведомления
	private void showNotification(Map<String, String> pushParams, final MobileServicesSource mobileServicesSource) {
		// A null or empty payload produces nothing, not even listener calls.
		if (pushParams == null || pushParams.isEmpty()) {
			return;
		}

		final String title = pushParams.get("title");
		final String message = pushParams.get("message");
		final String senderId = pushParams.get("sender_id"); // идентификатор отправителя
		final String unreadMessageId = pushParams.get("message_id");
		final String status = pushParams.get("status");
		final String jobId = pushParams.get("job_id"); // идентификатор вакансии
		final String applicationId = pushParams.get("application_id"); // идентификатор заявки
		final String candidateId = pushParams.get("candidate_id"); // идентификатор кандидата
		final String recruiterId = pushParams.get("recruiter_id"); // идентификатор рекрутера
		final String createdBy = pushParams.get("created_by");
		final String screen = pushParams.get("screen");
		final String jobSearchId = pushParams.get("job_search_id"); // для сохраненных поисков вакансий
		final String jobSelectionId = pushParams.get("job_selection_id"); // для подборок вакансий
		final String url = pushParams.get("url");
		final String deeplinkSource = pushParams.get("deeplink_source");
		final String campaign = pushParams.get("campaign");
		final String companyName = pushParams.get("company_name");
		final String companyPath = pushParams.get("company_path");

		// The message is the one required key; a missing title later falls back to the app name.
		if (TextHelper.isEmpty2(message)) {
			Logger2.info("PushManager", "sendNotification WITHOUT MESSAGE - IGNORE");
			return;
		}

		// Default id is the hash of job, candidate and sender ids joined with nulls as empty, e.g.
		// only candidate "7" hashes "7". The branches below override id, intent and tag in order,
		// later ones winning: job, candidate (intent and tag only), chat, screen, saved search,
		// selection.
		int notificationId = TextHelper.javaHashCode(TextHelper.emptyIfNull(jobId) + TextHelper.emptyIfNull(candidateId) + TextHelper.emptyIfNull(senderId));
		Intent intent = App.getInstance().getNavigator().getMainIntent(); // открыть основную
		String notificationTag = "NOTIFICATION_TAG_VACANCY";

		// A job push keys its notification by the job id alone, so a newer push for the same job
		// replaces the older one.
		if (jobId != null) { // вакансия
			notificationId = TextHelper.javaHashCode(TextHelper.emptyIfNull(jobId));
			VacancyStat vacancyStat = new VacancyStat();
			vacancyStat.src = "push";
			vacancyStat.source = "push";
			if (UserRole.isRecruiter()) {
				intent = App.getInstance().getNavigator().getRecruiterVacancyIntent(jobId, vacancyStat); // вакансия рекрутера
			}  else {
				intent = App.getInstance().getNavigator().getVacancyIntent(jobId, applicationId, vacancyStat); // вакансия
			}
		} else {
			notificationTag = "NOTIFICATION_TAG_MAIN";
		}
		// The recruiter contacts refresh happens before any filtering, so it runs even when the
		// push is later dropped as belonging to the open chat.
		if (UserRole.isRecruiter() && status != null && status.equals("unread")) {
			NotificationsApiProvider.instance.getApi().updateContacts();
		}
		// The candidate profile is opened only for a candidate other than the signed-in user.
		if (candidateId != null && !candidateId.equals(LocalCache.getUserId())) { // кандидат (НЕ себя!)
			intent = App.getInstance().getNavigator().getCandidateProfileIntent(candidateId, null, applicationId, null, false, false, "direct_link", null); // профиль кандидата (из отклика)
			notificationTag = "NOTIFICATION_TAG_CANDIDATE";
		}

		// Trace: recruiterId null gives senderId; recruiterId set with no applicationId gives
		// recruiterId; both set gives senderId for a recruiter user and recruiterId otherwise.
		final String senderOrRecruiterId = (recruiterId == null || applicationId != null) ? ((recruiterId == null || UserRole.isRecruiter()) ? senderId : recruiterId) : recruiterId; // собеседник в чате

		if (senderOrRecruiterId != null) { //сообщение из чата
			// This hash of the partner id is the key cancelChatNotification must receive, as it
			// looks up chatMessages and cancels the chat-tagged notification under it.
			notificationId = TextHelper.javaHashCode(TextHelper.emptyIfNull(senderOrRecruiterId));
			final String openedChatId = LocalCache.openedChatId; // получили открытый чат
			// A push for the chat already on screen is dropped entirely: no listeners, no
			// notification, no badge change.
			if (openedChatId != null && openedChatId.equals(senderOrRecruiterId)) { // сравнили с подключенным чатом (передаем idшник отправителя, и ищем чат по этому полю)
				Logger2.info("PushManager", "ignore chat push:" + senderOrRecruiterId + " " + message);
				return;
			}
			intent = App.getInstance().getNavigator().getChatIntent(senderOrRecruiterId, ChatActivitySource.PUSH); // открыть чат с пользователем
			notificationTag = "NOTIFICATION_TAG_CHAT";
		}
		if (!TextHelper.isEmpty2(screen)) { //открыть экран
			notificationId = TextHelper.javaHashCode(screen);
			// Only company_page passes an argument, the company path; other screens get null.
			intent = App.getInstance().getNavigator().getScreenIntent(screen, "company_page".equals(screen) ? new Object[]{companyPath} : null);
			notificationTag = "NOTIFICATION_TAG_SCREEN";
		}

		// Saved search and selection change id and intent but keep the tag chosen earlier, so
		// notify uses that tag with the new id.
		if (jobSearchId != null) { //для сохраненных поисков вакансий
			notificationId = TextHelper.javaHashCode("job_search" + jobSearchId);
			intent = App.getInstance().getNavigator().getScreenIntent("saved_search", jobSearchId); // Сохраненный поиск
		}

		if (jobSelectionId != null) { //для подборки
			notificationId = TextHelper.javaHashCode("job_selection" + jobSelectionId);
			intent = App.getInstance().getNavigator().getScreenIntent("job_selection", jobSelectionId); // подборка вакансий
		}

		// When the navigator yields no intent, nothing is shown and listeners are not called.
		if (intent != null) {
			intent.putExtra("NOTIFICATION_OPEN_FROM_PUSH", true);

			final PushModel pushModel =  new PushModel();
			pushModel.notificationId = notificationId;
			pushModel.jobId = jobId;
			pushModel.candidateId = candidateId;
			pushModel.chatUserId = senderOrRecruiterId;
			pushModel.screen = screen;
			pushModel.url = url;
			pushModel.deeplinkSource = deeplinkSource;
			pushModel.campaign = campaign;

			intent.putExtra("EXTRA_PUSH_MODEL", pushModel);

			// Listeners run synchronously on this background thread, before the notification is
			// built.
			for (Consumer<PushModel> listener : pushListeners) {
				listener.accept(pushModel);
			}

			List<Intent> intents = new ArrayList<>();

			// Every navigator intent compared here must carry an explicit component, since
			// getComponent() is dereferenced for each.
			final String screenNameToOpen = intent.getComponent().getClassName();
			final boolean isMainActivityToOpen = (
							(screenNameToOpen.equals(App.getInstance().getNavigator().getMainIntent().getComponent().getClassName())) ||
							(screenNameToOpen.equals(App.getInstance().getNavigator().getStartScreenIntent(false, null).getComponent().getClassName())) ||
							(screenNameToOpen.equals(App.getInstance().getNavigator().getHomeScreenIntent().getComponent().getClassName()))
			);
			if (!isMainActivityToOpen) {
				// если Открываем не "Главная", надо поместить сначало Главную Активити в стек, а сверху Блоб-активити,
				// чтобы при нажатии Back, перейти с блоба на Главную Активити, а не выйти из приложения
				intents.add(App.getInstance().getNavigator().getMainIntent());
			}
			intents.add(intent);

			// Array order is back-stack order: the first intent sits at the bottom and the last
			// one is shown.
			final PendingIntent pendingIntent = IntentUtils.createPendingIntent(App.getInstance(), intents.toArray(new Intent[0]));

			NotificationCompat.Builder notificationBuilder;
			// The channel id is the package name. It must match the channel made in
			// createNotificationChannel.
			notificationBuilder = new NotificationCompat.Builder(App.getInstance(), App.getInstance().getPackageName());

			// The title falls back to the app name when the payload has none.
			notificationBuilder
					.setSmallIcon(IconIds.notificationSmall)
					.setGroupSummary(true)
					.setContentTitle(title == null ? App.getInstance().getString(Strings.appName) : title)
					.setContentText(message); // text

			// For chat the new message is appended to the conversation list and every stored line
			// is added to the inbox style, so three pushes from one partner show three lines under
			// one notification, replaced in place.
			if (notificationTag.equals("NOTIFICATION_TAG_CHAT")) { // для сообщений чата
				final NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
				synchronized (this) {
					List<String> chats = chatMessages.get(notificationId);
					if (chats == null) {
						chats = new ArrayList<>();
					}
					chats.add(message);
					chatMessages.put(notificationId, chats);

					final List<String> incomingMessages = chatMessages.get(notificationId);
					for (final String msg : incomingMessages) {
						notificationBuilder.setStyle(style.addLine(msg)); // в буфер
					}
				}

				// The style object is already attached to the builder, so setting the summary
				// after the loop still shows on build.
				style.setSummaryText(message); // отправляем последнее сообщение
			} else {
				notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message)); // big text
			}

			// Adding and counting under one lock makes the number include this notification; a
			// repeat id adds nothing, so two pushes from partner A plus one job push give 2.
			final int shownCount;
			synchronized (this) {
				notificationIds.add(notificationId);
				shownCount = notificationIds.size();
			}

			// при смахивании уведомления
			notificationBuilder.setDeleteIntent(
					PendingIntent.getBroadcast(
							App.getInstance(),
							notificationId,
							new Intent(App.getInstance(), NotificationDismissReceiver.class).putExtra("EXTRA_ID", notificationId),
							Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT))
					.setPriority(NotificationCompat.PRIORITY_MAX)
					.setDefaults(Notification.DEFAULT_VIBRATE)
					// Действия при приходе уведомлений
					.setVibrate(new long[] {0L, 100L, 0L, 100L})
					.setLights(ContextCompat.getColor(App.getInstance(), Colors.notificationLight), 1000, 1000)
					.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
					.setNumber(shownCount)
					.setAutoCancel(true)
					.setColor(ContextCompat.getColor(App.getInstance(), Colors.notificationAccent))
					.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, AudioManager.STREAM_NOTIFICATION)
					.setCategory(Notification.CATEGORY_MESSAGE)
					.setContentIntent(pendingIntent);

			NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
			// Tag and id together identify the notification: the same pair replaces the shown one,
			// while equal ids under different tags show side by side.
			notificationManager.notify(notificationTag, notificationId, notificationBuilder.build());

			synchronized (this) {
				// The launcher badge mirrors the number of distinct ids shown.
				ShortcutBadger.applyCount(App.getInstance(), notificationIds.size());
			}
		}
	}

	private void registerToken(final String token, final MobileServicesSource mobileServicesSource) {
		// An empty or null token is ignored without touching stored settings.
		if (TextHelper.isEmpty2(token)) {
			return;
		}

		// The token is saved as current and the registered flag cleared before sending; only
		// markTokenRegistered sets it true, so until then each sendToken call tries again.
		App.getSettings().edit().putBoolean("PUSH_REGISTERED", false).putString("CURRENT_PUSH_TOKEN", token).apply();

		// Only one registration request runs at a time. Both callbacks, no request and
		// clearNotifications release the flag.
		synchronized (this) {
			// While a request is in flight the new token stays stored but is not sent by this
			// call.
			if (tokenRequestPending) {
				return;
			}
			tokenRequestPending = true;
		}
		// A signed-in user sends the token through the push-token endpoint; otherwise the device
		// is registered anonymously.
		if (UserSession.isLoggedIn()) {
			final PushTokenRequest pushTokenRequest = new PushTokenRequest();
			pushTokenRequest.token = token;
			Repositories.getInstance().pushToken.executeRequest(pushTokenRequest, new RequestRunner.ResponseListener<Void>() {
				@Override
				public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call<Void> request) {
					// Either outcome only releases the flag; neither callback here calls
					// markTokenRegistered.
					tokenRequestPending = false;
				}

				@Override
				public void onSuccess(RequestRunner.Response2<Void> response) {
					tokenRequestPending = false;
				}
			}, null, true, true, null);
		} else { // для неавторизованного пользователя (то есть, устройство)
			// Device registration is skipped when the token equals the last one marked registered.
			if (!App.getSettings().getString("OLD_PUSH_TOKEN").equals(token)) {
				Repositories.getInstance().tokens.executeRequest(RegDeviceRequest.create(token), new RequestRunner.ResponseListener<UnregisteredDeviceResponse>() {
					@Override
					public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call<UnregisteredDeviceResponse> request) {
						tokenRequestPending = false;
					}

					@Override
					public void onSuccess(RequestRunner.Response2<UnregisteredDeviceResponse> response) {
						tokenRequestPending = false;
					}
				}, null, true, true, null );
			} else {
				// No request was sent, so the flag is released at once.
				tokenRequestPending = false;
			}
		}
	}

	// очищаем показанные уведомления
	public void clearNotifications() {
		tokenRequestPending = false;
		final NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes every notification this app has posted, chat and non-chat alike.
		notificationManager.cancelAll(); // убираем уведомления с панели менеджера
		synchronized (this) {
			notificationIds.clear();
			// With the set emptied the badge is set to 0.
			ShortcutBadger.applyCount(App.getInstance(), notificationIds.size());
		}
	}

	// убираем уведомление, соответствующее принятому сообщению
	public void cancelChatNotification(int convoIdHashCode) {
		synchronized (this) {
			// The list is emptied but its key kept, so the next push from this partner starts a
			// fresh inbox history.
			final List<String> convoMessages = chatMessages.get(convoIdHashCode);
			if (convoMessages != null) {
				convoMessages.clear();
			}
		}
		final NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel("NOTIFICATION_TAG_CHAT", convoIdHashCode);
	}


	// множество для хранения всех идентификаторов
	public Set<Integer> getNotificationIds() {
		// Returns the same set object this class updates under its own lock.
		return notificationIds;
	}

	public String getPushToken() {
		// Prefers the token saved at the last registration attempt, falling back to the last one
		// marked registered.
		if (!TextHelper.isEmpty2(App.getSettings().getString("CURRENT_PUSH_TOKEN"))) {
			return App.getSettings().getString("CURRENT_PUSH_TOKEN");
		}
		return App.getSettings().getString("OLD_PUSH_TOKEN");
	}

	// для Андроид(channel) 8 версии и выше
	public void createNotificationChannel() {
		// Channels exist only from API 26; the id is the package name, matching the builder in
		// showNotification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final NotificationChannel notificationChannel = new NotificationChannel(
					App.getInstance().getPackageName(),
					App.getInstance().getString(Strings.appName),
					NotificationManager.IMPORTANCE_HIGH // IMPORTANCE_MAX, IMPORTANCE_MIN, IMPORTANCE_DEFAULT, IMPORTANCE_NONE, IMPORTANCE_LOW
			);
			notificationChannel.setShowBadge(true);
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(ContextCompat.getColor(App.getInstance(), Colors.notificationLight)); // цвет лампочки
			notificationChannel.enableVibration(true);
			// Same vibration pattern as the one the builder sets for older versions.
			notificationChannel.setVibrationPattern(new long[] {0L, 100L, 0L, 100L});
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			final NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(notificationChannel);
		}
	}

	// когда нам приходит в телефоне новое сообщение
	public void onMessageReceived(final Context context, final String from, final Map<String, String> messageMap, final MobileServicesSource mobileServicesSource) {
		Logger2.info("PushManager", "onMessageReceived " + messageMap);
		// Both sources take the same branch; NONE skips it.
		if (mobileServicesSource == MobileServicesSource.GOOGLE) {
			AnalyticsManager.getInstance().handlePush(context, from, messageMap);
			VerifyBridge.instance.sendEvent(context, from, messageMap);
		} else if (mobileServicesSource == MobileServicesSource.HUAWEI) {
			AnalyticsManager.getInstance().handlePush(context, from, messageMap);
			VerifyBridge.instance.sendEvent(context, from, messageMap);
		}
		// Posting to the main handler, which then moves work to the background, means the
		// notification is built after this method returns.
		App.mainHandler.post(() -> dispatchMessageAsync(messageMap, mobileServicesSource));
	}

	// когда получили новый токен
	public void onNewToken(final Context context, final String token, final MobileServicesSource mobileServicesSource) {
		Logger2.logToCrashlytics("PushManager", "onNewToken: " + token + " from=" + mobileServicesSource);
		// Registration starts before the analytics resume and verification session clear, which
		// run only for GOOGLE and HUAWEI.
		registerToken(token, mobileServicesSource); // регаем
		if (mobileServicesSource == MobileServicesSource.GOOGLE) {
			AnalyticsManager.getInstance().resume(context);
			VerifyBridge.instance.clearSession(context);
		} else if (mobileServicesSource == MobileServicesSource.HUAWEI) {
			AnalyticsManager.getInstance().resume(context);
			VerifyBridge.instance.clearSession(context);
		}
	}

	// выставляем флаг, что регистрация токена прошла успешно
	public void markTokenRegistered(final String token) {
		// Marks success and records the token as OLD_PUSH_TOKEN, which device registration
		// compares against and getPushToken falls back to.
		App.getSettings().edit().putBoolean("PUSH_REGISTERED", true).putString("OLD_PUSH_TOKEN", token).apply();
	}

	// отправка токена для приема уведомлений
	public void sendToken() {
		Logger2.debug("PushManager", "sendToken");
		// HMS is preferred when both services exist; with neither, no token is sent.
		if (DeviceUtils2.isHmsAvailable()) { // HMS
			App.getBackgroundExecutor().execute(this::sendHuaweiToken);
		} else if (DeviceUtils2.isGmsAvailable()) { // GMS
			Logger2.runInBackground(this::fetchFirebaseToken);
		}
	}

	// для отправки уведомления после закрытия приложения
	public void sendCandidateRegReminderAfterClose() {
		// Builds a JSON payload from string resources and shows it through the real push path; its
		// screen key makes the id the hash of the screen name, so a repeat replaces the earlier
		// reminder. A resource text that breaks the JSON makes parseMap throw, which is only
		// printed.
		try {
			String pushStub = "{\"title\":\"" + App.getInstance().getString(Strings.candidateRegAfterCloseTitle) + "\", \"message\":\"" + App.getInstance().getString(Strings.candidateRegAfterCloseMessage) + "\", \"screen\":\"candidate_reg_after_app_close\"}";

			// Unchecked cast from the parsed map; it holds because all three values are strings.
			Map<String, String> pushParams = (Map<String, String>) (Map) new ObjectMapper().parseMap(pushStub);
			showNotification(pushParams, MobileServicesSource.NONE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void sendCandidateRegReminderAfterCall() {
		try {
			// Same path as the close reminder, with the app name as title and a different screen
			// key, so the two reminders get distinct ids.
			final String message = "{\"title\":\"" + App.getInstance().getString(Strings.appName) + "\", \"message\":\"" + App.getInstance().getString(Strings.candidateRegAfterCallMessage) + "\", \"screen\":\"candidate_reg_after_call\"}";

			Map<String, String> pushParams = (Map<String, String>) (Map) new ObjectMapper().parseMap(message);
			showNotification(pushParams, MobileServicesSource.NONE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Receives Firebase Cloud Messaging data messages and push-token changes for the app. A message
 * that neither the analytics logger nor PushHandler consumes is turned by showNotification into a
 * system notification whose tag, id and target screen depend on which payload keys are present,
 * with chat messages from one person stacked into one inbox-style notification. Tokens flow from
 * onNewToken or fetchAndSendToken into registerPushToken, which sends them to the backend one
 * request at a time and stores them through finishRegistration. The registration flag, the chat
 * message lists and the active id set are static, shared by all callers and kept beyond any single
 * service instance.
 */
package com.bellalor.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;
import com.bluelinelabs.logansquare.internal.objectmappers.ObjectMapper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.PushTokenRequest;
import com.bellalor.android.data.remote.model.request.PushTokenWithTypeRequest;
import com.bellalor.android.data.remote.model.response.UnregisteredDeviceResponse;
import com.bellalor.android.managers.config.RemoteConfig;
import com.bellalor.android.receiver.NotificationDismissReceiver;
import com.bellalor.android.ui.activity.CandidateActivity;
import com.bellalor.android.ui.activity.ChatActivity;
import com.bellalor.android.ui.activity.CompanyInfoActivity;
import com.bellalor.android.ui.activity.Login2Activity;
import com.bellalor.android.ui.activity.LoginActivity;
import com.bellalor.android.ui.activity.MainActivity;
import com.bellalor.android.ui.activity.VacancyActivity;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.analytics.AnalyticsLogger;
import com.bellalor.android.util.analytics.PushHandler;

import f.n.a.a;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * volatile because it is cleared outside the class lock, by the request callbacks and
     * finishRegistration, and read under the lock by the next registerPushToken.
     */
    private static volatile boolean registrationInProgress;

    /**
     * Runs after a successful request: stores the token as registered, frees the flag, then
     * compares it with CURRENT_PUSH_TOKEN. If token A was being sent and B arrived meanwhile,
     * current is B and B is registered now; the flag has to be cleared first or that call would
     * return at once.
     */
    private static void finishRegistration(String token) {
        persistPushToken(token);
        registrationInProgress = false;
        final String current = App.getPreferences().getString("CURRENT_PUSH_TOKEN");
        if (!token.equals(current)) {
            registerPushToken(current);
        }
    }

    /**
     * Message texts per chat notification id, in arrival order, so each new message re-shows the
     * earlier ones; cancelNotifications empties a list but no entry is ever removed.
     */
    private static Map<Integer, List<String>> chatNotifications = new HashMap<>();
    /**
     * Ids of the notifications posted here; its size becomes the notification number and the
     * launcher badge count, and this class only adds to it.
     */
    public static Set<Integer> activeNotificationIds = new HashSet<>();

    static void persistPushToken(String token){
        saveRegisteredToken(token);
    }

    /**
     * To reach a chat notification the id must be the same hash showNotification used, that of the
     * chat partner's id; the emptied list makes the next push from that person start a fresh
     * inbox.
     */
    public static void cancelNotifications(int id){
        final List<String> incomingMessages = chatNotifications.get(id);
        if(incomingMessages != null){
            incomingMessages.clear();
        }
        ((NotificationManager)App.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel("NOTIFICATION_TAG_CHAT", id);
    }

    private static void saveRegisteredToken(String pushToken) {
        // PUSH_REGISTERED true stops fetchAndSendToken from sending again, and OLD_PUSH_TOKEN is
        // sent with the next token update.
        App.getPreferences().edit().putBoolean("PUSH_REGISTERED", true).putString("OLD_PUSH_TOKEN", pushToken).apply();
    }

    /**
     * Keys are checked in a fixed order and each later match overrides the earlier target: job,
     * another user's candidate profile, chat, screen, saved search, job selection. For example
     * job_id plus sender_id ends up as a chat notification keyed by the sender, and adding
     * job_search_id keeps the chat tag but opens the saved search.
     */
    public static void showNotification(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        final String title = data.get("title");
        final String message = data.get("message");
        final String senderId = data.get("sender_id");
        final String messageId = data.get("message_id");
        final String jobId = data.get("job_id");
        final String applicationId = data.get("application_id");
        final String candidateId = data.get("candidate_id");
        final String recruiterId = data.get("recruiter_id");
        final String companyId = data.get("created_by");
        final String screen = data.get("screen");
        final String jobSearchId = data.get("job_search_id");
        final String jobSelectionId = data.get("job_selection_id");
        final String url = data.get("url");
        final String deeplinkSource = data.get("deeplink_source");
        final String campaign = data.get("campaign");
        final String companyName = data.get("company_name");
        final String companyPath = data.get("company_path");

        // A payload without message text shows nothing and sends no push event.
        if (TextUtils.isEmpty(message)) {
            ErrorLogger.info("MyFirebaseMsgService", "sendNotification WITHOUT MESSAGE - IGNORE");
            return;
        }


        // Later branches replace this id, except the candidate branch, so a candidate push without
        // a job keeps this combined hash.
        int id = StringUtils.hash(StringUtils.orEmpty(jobId) + StringUtils.orEmpty(candidateId) + StringUtils.orEmpty(senderId));
        Intent notificationIntent = new Intent(App.getContext(), MainActivity.class);
        String tag = "NOTIFICATION_TAG_MAIN";

        if (jobId != null) {
            id = StringUtils.hash(StringUtils.orEmpty(jobId));
            tag = "NOTIFICATION_TAG_VACANCY";
            final VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.src = "push";
            vacancyStat.source = "push";
            notificationIntent = new Intent(App.getContext(), VacancyActivity.class)
                    .putExtra("EXTRA_JOB_ID", jobId)
                    .putExtra("EXTRA_APPLICATION_ID", applicationId)
                    .putExtra("EXTRA_VACANCY_STAT", vacancyStat)
                    .putExtra("EXTRA_FROM_PUSH", true);
        }
        // A candidate id equal to the signed-in user's own id does not open the candidate screen.
        if (candidateId != null && !candidateId.equals(CandidateStore.getUserId())) {
            tag = "NOTIFICATION_TAG_CANDIDATE";
            notificationIntent = new Intent(App.getContext(), CandidateActivity.class)
                    .putExtra("EXTRA_CANDIDATE_ID", candidateId)
                    .putExtra("EXTRA_APPLICATION_ID", applicationId)
                    .putExtra("EXTRA_ANL_SRC", "direct_link")
                    .putExtra("EXTRA_FROM_PUSH", true);
        }
        // recruiter_id is used when there is no application or the user is not a recruiter;
        // otherwise the sender is the chat partner. For a recruiter with application_id set,
        // recruiter_id r1 and sender_id s1, the chat opens with s1.
        final String chatRecipientId = recruiterId != null && (applicationId == null || !UserSession.isRecruiter()) ? recruiterId : senderId;
        if (chatRecipientId != null) {
            tag = "NOTIFICATION_TAG_CHAT";
            id = StringUtils.hash(StringUtils.orEmpty(chatRecipientId));
            // A push for the chat already open is dropped before anything is stored, so it adds
            // nothing to the inbox list or the badge.
            if(CandidateStore.openedChatUserId != null && CandidateStore.openedChatUserId.equals(chatRecipientId)){
                ErrorLogger.info("MyFirebaseMsgService", "ignore chat push:" + chatRecipientId + " " + message);
                return;
            }
            notificationIntent = new Intent(App.getContext(), ChatActivity.class).putExtra("EXTRA_USER_ID", chatRecipientId);
        }

        // Every screen value changes the id and tag, but only the names below replace the intent;
        // an unknown screen, or a registration screen while signed in, keeps the target chosen
        // above.
        if (!StringUtils.isEmpty(screen)) {
            id = StringUtils.hash(screen);
            tag = "NOTIFICATION_TAG_SCREEN";
            if("recruiter_jobs".equals(screen)){
                notificationIntent = new Intent(App.getContext(), MainActivity.class)
                                                               .putExtra("ARG_PAGE", MainActivity.getApplicationsTabIndex())
                                                               .putExtra("ARG_TAB_POSITION", 0);
            }
            if("dialogs".equals(screen)){
                notificationIntent = new Intent(App.getContext(), MainActivity.class)
                        .putExtra("ARG_PAGE", MainActivity.getDialogsTabIndex());
            }
            if("job_searches".equals(screen)){
                notificationIntent = new Intent(App.getContext(), MainActivity.class)
                        .putExtra("ARG_PAGE", 1)
                        .putExtra("ARG_TAB_POSITION", 0);
            }
            if("candidate_reg_after_call".equals(screen) && !UserSession.isAuthorized()){
                UserSession.setRecruiter(false);
                notificationIntent = new Intent(App.getContext(), LoginActivity.class)
                        .putExtra("EXTRA_OPEN_FROM", "push");
            }
            if("candidate_reg_after_app_close".equals(screen) && !UserSession.isAuthorized()){
                notificationIntent = new Intent(App.getContext(), Login2Activity.class)
                        .putExtra("EXTRA_OPEN_FROM", "push");
            }
            if("company_page".equals(screen)){
                notificationIntent = new Intent(App.getContext(), CompanyInfoActivity.class)
                        .putExtra("EXTRA_COMPANY_PATH", companyPath)
                        .putExtra("EXTRA_OPEN_FROM", "push");
            }
            if("new_profile_views".equals(screen)){
                notificationIntent = new Intent(App.getContext(), MainActivity.class)
                        .putExtra("ARG_SHOW_PROFILE_VIEWS", true);
            }
        }

        // These two change only the id and target, not the tag; the prefixes keep a saved search
        // and a job selection with the same id from hashing the same string.
        if(jobSearchId != null){
            id = StringUtils.hash("job_search" + jobSearchId);
            notificationIntent = new Intent(App.getContext(), MainActivity.class).putExtra("ARG_SAVED_SEARCH_ID", jobSearchId);
        }

        if(jobSelectionId != null){
            id = StringUtils.hash("job_selection" + jobSelectionId);
            notificationIntent = new Intent(App.getContext(), MainActivity.class).putExtra("ARG_JOB_SELECTION_ID", jobSelectionId);
        }

        // Added to whichever intent won above, as is the push model below.
        notificationIntent.putExtra("NOTIFICATION_OPEN_FROM_PUSH", true);

        // отсылаем локальное событие, что пришел пуш
        final PushModel pushModel = new PushModel();
        // The model carries the final id and chat partner, the same values the notification is
        // posted with.
        pushModel.id = id;
        pushModel.jobId = jobId;
        pushModel.candidateId = candidateId;
        pushModel.userId = chatRecipientId;
        pushModel.screen = screen;
        pushModel.url = url;
        pushModel.deeplinkSource = deeplinkSource;
        pushModel.campaign = campaign;
        notificationIntent.putExtra("EXTRA_PUSH_MODEL", pushModel);
        a.b(App.getContext()).d(new Intent("ACTION_NEW_PUSH").putExtra("EXTRA_PUSH_MODEL", pushModel));

        final Intent fallbackIntent = new Intent(App.getContext(), MainActivity.class);
        PendingIntent pendingIntent = FallbackNavigator.createPendingIntent(App.getContext(), fallbackIntent, notificationIntent);
        // The channel id must match the one created in onCreate, or on Android 8 and later the
        // notification is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(App.getContext(), "com.bellalor.android")
                .A(R.drawable.notify_icon)
                .r(true)
                .n(title==null ?App.getContext().getString(R.string.app_name):title)
                .m(message);

        // Three messages from one person give one notification listing all three, which replaces
        // the earlier one because tag and id are the same.
        if(tag.equals("NOTIFICATION_TAG_CHAT")){
            List<String> incomingMessages = chatNotifications.get(id);
            if(incomingMessages == null){
                incomingMessages = new ArrayList<>();
            }
            incomingMessages.add(message);
            chatNotifications.put(id, incomingMessages);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            for(String msg : chatNotifications.get(id)){
                inboxStyle.g(msg);
                notificationBuilder.setStyle(inboxStyle);
            }
            inboxStyle.h(message);
        }else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.g(message);
            notificationBuilder.setStyle(bigTextStyle);
        }
        // Added before the count is read below, so the count includes this notification; a
        // repeated id adds nothing, so a growing chat leaves the count unchanged.
        activeNotificationIds.add(id);

        //добавляем удаление из activeNotificationIds при закрытии уведомления
        final Intent deleteIntent = new Intent(App.getContext(), NotificationDismissReceiver.class)
                .putExtra("EXTRA_ID", id);
        // The id as request code keeps one delete PendingIntent per notification, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        final PendingIntent deletePendingIntent = PendingIntent.getBroadcast(App.getContext(), id, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder
                .p(deletePendingIntent)
                .x(Notification.PRIORITY_MAX)
                .o(Notification.PRIORITY_MAX)
                .setVibrate(new long[]{0, 100, 0, 100})
                .setLights(ContextCompat.d(App.getContext(), R.color.notificationLed), 1000, 1000)
                .h(1)
                .v(activeNotificationIds.size())
                .g(true)
                .k(ContextCompat.d(App.getContext(), R.color.colorAccent))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI, AudioManager.STREAM_NOTIFICATION)
                .i("msg")
                .l(pendingIntent);

        final NotificationManager notificationManager = (NotificationManager)App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The same tag and id replace an earlier notification in place instead of adding another.
        notificationManager.notify(tag, id, notificationBuilder.c());
        // The badge shows the number of recorded ids, not of unread messages.
        ShortcutBadger.a(App.getContext(), activeNotificationIds.size());
    }

    /**
     * A signed-in user updates the token on the backend together with the previously registered
     * one; a signed-out device is registered anonymously, and only when the token differs from the
     * registered one.
     */
    private static void registerPushToken(final String token) {
        // An empty token leaves the flag and the stored preferences untouched.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        //adjust
        Adjust.setPushToken(token,  App.getContext());
        App.getPreferences().edit().putBoolean("PUSH_REGISTERED", false).putString("CURRENT_PUSH_TOKEN", token).apply();
        // Only one request runs at a time. A token that arrives meanwhile is saved and sent once
        // the running request succeeds. The flag is cleared in the callbacks or when nothing is sent.
        synchronized (MyFirebaseMessagingService.class) {
            if(registrationInProgress){
                return;
            }

            registrationInProgress = true;
        }
        if (UserSession.isAuthorized()) {

            // A different non-empty OLD_PUSH_TOKEN is only reported; the request is sent either
            // way.
            if(!TextUtils.isEmpty(App.getPreferences().getString("OLD_PUSH_TOKEN")) && !App.getPreferences().getString("OLD_PUSH_TOKEN").equals(token)){
                ErrorLogger.report(new Exception("new reg push token"));
            }

            final PushTokenRequest pushTokenRequest = new PushTokenRequest();
            pushTokenRequest.token = token;
            final ApiCallbacks.Callback<Void> apiCallback = new ApiCallbacks.Callback<Void>() {
                @Override
                public void onSuccess(ApiCallbacks.Result<Void> response) {
                    finishRegistration(token);
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, retrofit2.b call) {
                    // A failure only frees the flag; PUSH_REGISTERED stays false, so the next
                    // fetchAndSendToken tries again.
                    registrationInProgress = false;
                }
            };
            ApiCallbacks.execute(null, 0, ApiClient.getApi().updatePushToken(App.getPreferences().getString("OLD_PUSH_TOKEN"), pushTokenRequest), apiCallback);
        } else {
            if(!App.getPreferences().getString("OLD_PUSH_TOKEN").equals(token)) {

                if(!TextUtils.isEmpty(App.getPreferences().getString("OLD_PUSH_TOKEN")) && !App.getPreferences().getString("OLD_PUSH_TOKEN").equals(token)){
                    ErrorLogger.report(new Exception("new unreg push token"));
                }

                final PushTokenWithTypeRequest pushTokenRequest = new PushTokenWithTypeRequest();
                pushTokenRequest.pushToken = token;
                pushTokenRequest.deviceType = "android";
                pushTokenRequest.userType = UserSession.getUserType();
                final ApiCallbacks.Callback<UnregisteredDeviceResponse> apiCallback = new ApiCallbacks.Callback<UnregisteredDeviceResponse>() {
                    @Override
                    public void onSuccess(ApiCallbacks.Result<UnregisteredDeviceResponse> response) {
                        finishRegistration(token);
                        // Remote config from the response is applied only when every level is
                        // present.
                        if(response != null && response.data != null && response.data.unregisteredDevice != null){
                            RemoteConfig.getInstance().update(response.data.unregisteredDevice.config);
                        }
                    }

                    @Override
                    public void onError(ApiCallbacks.ApiError error, retrofit2.b call) {
                        registrationInProgress = false;
                    }
                };
                ApiCallbacks.execute(null, 0, ApiClient.getApi().registerDevice(pushTokenRequest), apiCallback);
            } else {
                // Nothing to send, so the flag taken above must be released here, or every later
                // token would be dropped.
                registrationInProgress = false;
            }
        }
    }

    /**
     * Fetches the current instance token, registers it only while PUSH_REGISTERED is false, which
     * it is from the start of a registration until finishRegistration, and always passes it to the
     * analytics logger.
     */
    public static void fetchAndSendToken() {
        ErrorLogger.debug("MyFirebaseMsgService", "sendToken");
        ErrorLogger.runSafely(() -> {
            FirebaseInstanceId.getInstance().getInstanceId().g(result -> {
                ErrorLogger.debug("MyFirebaseMsgService", "sendToken onSuccess: " + result.a());
                if (!App.getPreferences().getBoolean("PUSH_REGISTERED")) {
                    registerPushToken(result.a());
                }
                AnalyticsLogger.setPushToken(result.a());
            });
        });
    }

    /**
     * Builds the map a real payload would give, so it goes through the
     * candidate_reg_after_app_close branch; while signed in that branch is skipped and the default
     * main-screen target is used.
     */
    public static void showTestPushAfterAppClose() {
        try {
            Map<String, String> data = (Map<String, String>) (Map) new ObjectMapper().parseMap("{\"title\":\"" + App.getContext().getString(R.string.push_for_candidate_reg_after_app_close_title) +
                    "\", \"message\":\"" + App.getContext().getString(R.string.push_for_candidate_reg_after_app_close_desc) +
                    "\", \"screen\":\"candidate_reg_after_app_close\"}");
            MyFirebaseMessagingService.showNotification(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same for candidate_reg_after_call, whose branch also switches the session to candidate mode
     * before the login screen.
     */
    public static void showTestPushAfterCall() {
        try {
            Map<String, String> data = (Map<String, String>) (Map) new ObjectMapper().parseMap("{\"title\":\"" + App.getContext().getString(R.string.app_name) +
                    "\", \"message\":\"" + App.getContext().getString(R.string.push_for_candidate_reg_after_call) +
                    "\", \"screen\":\"candidate_reg_after_call\"}");
            MyFirebaseMessagingService.showNotification(data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the channel showNotification posts to, with matching lights and vibration; creating
     * an existing channel again keeps the settings the user changed.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel("com.bellalor.android", App.getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.d(App.getContext(), R.color.notificationLed));
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{0, 100, 0, 100});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            final NotificationManager notificationManager = (NotificationManager)App.getContext().getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final Map<String, String> data = remoteMessage.getData();

        ErrorLogger.info("MyFirebaseMsgService", "sendNotification " + data);

        // The analytics logger and then PushHandler are asked first; a message that either one
        // consumes gets no app notification.
        if(AnalyticsLogger.handleMessage(this, remoteMessage)){
            return;
        }

        if(PushHandler.getInstance().handleMessage(this, remoteMessage.h(), data)){
            return;
        }

        // showNotification, which changes the static HashMap and HashSet above, runs on the main
        // thread instead of the thread that delivered the message.
        App.mainHandler.post(() -> {
            ErrorLogger.runSafely(() -> showNotification(data));
        });
    }

    /**
     * Every new token is registered, given to analytics and reported to PushHandler;
     * registerPushToken keeps it for later if another registration is running.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        ErrorLogger.debug("MyFirebaseMsgService", "onNewToken: " + token);
        registerPushToken(token);
        AnalyticsLogger.setPushToken(token);
        PushHandler.getInstance().onNewToken(this);
    }
}

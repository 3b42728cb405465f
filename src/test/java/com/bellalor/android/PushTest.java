package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.candidate.ui.activity.ChatActivity;
import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.recruter.ui.activity.CandidateActivity;
import com.bellalor.core.App;
import com.bellalor.core.service.MyFirebaseMessagingService;
import com.bellalor.core.service.PushManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push: the Firebase service registers the token with the server and shows a notification per payload kind. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static boolean registered(String token) {
        return App.getSettings().getBoolean("PUSH_REGISTERED") && token.equals(App.getSettings().getString("OLD_PUSH_TOKEN"));
    }

    @Test
    public void tokenIsRegisteredForTheDeviceAndThenForTheSignedInUser() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("device-token-1");
        AppDriver.await(() -> registered("device-token-1") ? Boolean.TRUE : null);

        AppDriver.signInByPhone("79990000011");
        service.onNewToken("user-token-2");
        AppDriver.await(() -> registered("user-token-2") ? Boolean.TRUE : null);
    }

    private static Map<String, String> payload(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    /** Delivers the payload as Firebase does and returns the notification that it shows under the tag. */
    private static StatusBarNotification receive(MyFirebaseMessagingService service, String tag, Map<String, String> data) throws Exception {
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").setData(data).build());
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return AppDriver.await(() -> {
            for (StatusBarNotification shown : manager.getActiveNotifications()) {
                if (tag.equals(shown.getTag())) {
                    return shown;
                }
            }
            return null;
        });
    }

    private static String opens(StatusBarNotification shown) {
        Intent[] intents = shadowOf(shown.getNotification().contentIntent).getSavedIntents();
        return intents[intents.length - 1].getComponent().getClassName();
    }

    @Test
    public void eachPayloadKindOpensItsScreenAndSwipingDropsItFromTheCount() throws Exception {
        AppDriver.signInByPhone("79990000011");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        StatusBarNotification vacancy = receive(service, "NOTIFICATION_TAG_VACANCY", payload("title", "Новая вакансия", "message", "Курьер", "job_id", "801"));
        assertEquals(VacancyForCandidateActivity.class.getName(), opens(vacancy));
        assertEquals("Курьер", vacancy.getNotification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(CandidateActivity.class.getName(), opens(receive(service, "NOTIFICATION_TAG_CANDIDATE", payload("message", "Отклик", "candidate_id", "702"))));
        assertEquals(ChatActivity.class.getName(), opens(receive(service, "NOTIFICATION_TAG_CHAT", payload("message", "Привет", "sender_id", "601"))));
        assertEquals(CompanyInfoActivity.class.getName(), opens(receive(service, "NOTIFICATION_TAG_SCREEN", payload("message", "Компания", "screen", "company_page", "company_path", "acme"))));
        StatusBarNotification main = receive(service, "NOTIFICATION_TAG_MAIN", payload("message", "Новости"));
        assertEquals(MainActivity.class.getName(), opens(main));

        int count = PushManager.getInstance().getNotificationIds().size();
        assertEquals(5, count);
        main.getNotification().deleteIntent.send();
        AppDriver.await(() -> PushManager.getInstance().getNotificationIds().size() == count - 1 ? Boolean.TRUE : null);
        assertTrue(!PushManager.getInstance().getNotificationIds().contains(main.getId()));
    }
}

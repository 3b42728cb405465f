/*
 * Tests the app's own push handling: the Firebase service registering its token with the server,
 * seen through two values in App's settings, and Firebase and HMS messages turned into
 * notifications that are told apart by tag. The delivery services are resolved from the manifest
 * by intent action and built with Robolectric, so the manifest's wiring is checked as well.
 * receive packs a payload into a Bundle, passes it to onMessageReceived, and then shown polls the
 * NotificationManager until a notification with the expected tag appears. The count test reads
 * PushManager's notification ids and checks that a swipe removes just the swiped one.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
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
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.huawei.hms.push.HmsMessageService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push: the Firebase service registers the token with the server; Firebase and HMS pushes show a notification per payload kind. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Both the flag and the stored token must match; after the second onNewToken the flag may
     * still be true from the first token, so the token comparison makes the check wait for the new
     * registration.
     */
    private static boolean registered(String token) {
        return App.getSettings().getBoolean("PUSH_REGISTERED") && token.equals(App.getSettings().getString("OLD_PUSH_TOKEN"));
    }

    @Test
    public void tokenIsRegisteredForTheDeviceAndThenForTheSignedInUser() throws Exception {
        // Built directly, not resolved from the manifest, since only its token callback is used.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("device-token-1");
        // Registration runs asynchronously, so the check is polled.
        AppDriver.await(() -> registered("device-token-1") ? Boolean.TRUE : null);

        // Signing in before the second token means that token is registered for the signed-in
        // user.
        AppDriver.signInByPhone("79990000011");
        service.onNewToken("user-token-2");
        AppDriver.await(() -> registered("user-token-2") ? Boolean.TRUE : null);
    }

    /**
     * Takes alternating keys and values, so payload("message", "Отклик", "candidate_id", "702")
     * gives two entries; an odd count throws at pairs[i + 1], and a repeated key keeps its last
     * value.
     */
    private static Map<String, String> payload(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    /** The service that the manifest registers for the action, created as Android creates it. */
    private static Service messagingService(String action) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // resolveService returns null when the manifest registers no service for the action, and
        // the next line then fails.
        ResolveInfo info = app.getPackageManager().resolveService(new Intent(action).setPackage(app.getPackageName()), 0);
        // asSubclass rejects a registered class that is not a Service.
        return Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class)).create().get();
    }

    /** The notification shown under the tag. */
    private static StatusBarNotification shown(String tag) throws Exception {
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return AppDriver.await(() -> {
            // The first active notification with the tag is taken; if several share a tag, which
            // one comes back depends on the manager's order.
            for (StatusBarNotification shown : manager.getActiveNotifications()) {
                if (tag.equals(shown.getTag())) {
                    return shown;
                }
            }
            return null;
        });
    }

    /** Delivers the payload as Firebase does, from the sender of the app's Firebase configuration, and returns its notification. */
    private static StatusBarNotification receive(FirebaseMessagingService service, String tag, Map<String, String> data) throws Exception {
        Bundle message = new Bundle();
        // Sent from the sender of the app's Firebase configuration, the one the app's own Firebase
        // service is set up for.
        message.putString("from", ApplicationProvider.getApplicationContext().getString(R.string.gcm_defaultSenderId));
        // Each payload entry becomes a string extra of the message, the form Firebase uses for
        // data messages.
        data.forEach(message::putString);
        service.onMessageReceived(new RemoteMessage(message));
        return shown(tag);
    }

    private static String opens(StatusBarNotification shown) {
        // A PendingIntent may hold a stack of intents; the last one is the screen that opens on
        // top.
        Intent[] intents = shadowOf(shown.getNotification().contentIntent).getSavedIntents();
        return intents[intents.length - 1].getComponent().getClassName();
    }

    /**
     * Firebase and HMS pushes reach the services that the manifest registers; each payload kind opens its
     * screen, and swiping one notification away drops only its own id from the count.
     */
    @Test
    public void eachPayloadKindOpensItsScreenAndSwipingDropsItFromTheCount() throws Exception {
        // The pushes are received as a signed-in user.
        AppDriver.signInByPhone("79990000011");
        FirebaseMessagingService firebase = (FirebaseMessagingService) messagingService("com.google.firebase.MESSAGING_EVENT");
        HmsMessageService hms = (HmsMessageService) messagingService("com.huawei.push.action.MESSAGING_EVENT");

        // A vacancy push carries job_id and opens the vacancy screen with the message as the
        // notification's text.
        StatusBarNotification vacancy = receive(firebase, "NOTIFICATION_TAG_VACANCY", payload("title", "Новая вакансия", "message", "Курьер", "job_id", "801"));
        assertEquals(VacancyForCandidateActivity.class.getName(), opens(vacancy));
        assertEquals("Курьер", vacancy.getNotification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(CandidateActivity.class.getName(), opens(receive(firebase, "NOTIFICATION_TAG_CANDIDATE", payload("message", "Отклик", "candidate_id", "702"))));
        // HMS delivers its own RemoteMessage straight to the service, so the notification is
        // looked up by tag afterwards rather than through receive.
        hms.onMessageReceived(new com.huawei.hms.push.RemoteMessage("hms-sender", payload("message", "Привет", "sender_id", "601")));
        StatusBarNotification chat = shown("NOTIFICATION_TAG_CHAT");
        assertEquals(ChatActivity.class.getName(), opens(chat));
        // A screen payload picks its target by the screen value; company_page opens the company
        // screen.
        assertEquals(CompanyInfoActivity.class.getName(), opens(receive(firebase, "NOTIFICATION_TAG_SCREEN", payload("message", "Компания", "screen", "company_page", "company_path", "acme"))));
        assertEquals(MainActivity.class.getName(), opens(receive(firebase, "NOTIFICATION_TAG_MAIN", payload("message", "Новости"))));

        Set<Integer> ids = PushManager.getInstance().getNotificationIds();
        // Five ids, one for each notification shown above, which all have distinct tags.
        assertEquals(5, ids.size());
        // The delete intent is what the system sends when a notification is swiped away.
        vacancy.getNotification().deleteIntent.send();
        AppDriver.await(() -> ids.size() == 4 ? Boolean.TRUE : null);
        // Only the swiped notification's id leaves the set; another one, such as the chat's,
        // stays.
        assertFalse(ids.contains(vacancy.getId()));
        assertTrue(ids.contains(chat.getId()));
    }
}

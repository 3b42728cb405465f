package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsManager;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import app.notify.NotificationFactory;
import app.session2.EventManager;
import app.session2.NotifyComponent;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import events.CandidateEvents;

import java.util.List;

import notify.internal.NotifyFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.libnotify.ui.activities.NewImageAndTextActivity;

/** The notification library: the app's events in its event store, its pushes, notifications and landing screens. */
@RunWith(RobolectricTestRunner.class)
public class NotifyLibTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Robolectric gives each test a new Application in one JVM; the library's process-wide state,
     * left from an earlier test's Application, is dropped and the library started again, as in a new process.
     */
    @Before
    public void startLibraryForThisApplication() {
        Application app = ApplicationProvider.getApplicationContext();
        if (NotifyFactory.component != null && NotifyFactory.getConfig().context != app) {
            NotificationFactory.apiProvider = null;
            NotificationFactory.initialized.set(false);
            NotifyFactory.component = null;
            NotifyFactory.factory = null;
            NotifyFactory.serverId = null;
            NotifyFactory.initialized = false;
            NotifyFactory.pendingTasks.clear();
            AnalyticsManager.getInstance().init(app);
        }
    }

    /** The app's start and a candidate's category choice reach the library's event store with their properties. */
    @Test
    public void eventManagerRecordsTheAppsEvents() throws Exception {
        Category category = ApiServiceProvider.getService().getCategories().execute().body().categories.get(0);
        CandidateEvents.logCategorySelectClick(category, category.getName(), "feed");
        EventManager events = (EventManager) AppDriver.await(() -> (NotifyComponent) NotificationFactory.apiProvider).databaseProvider.get();
        String stored = AppDriver.await(() -> {
            String found = events.fetchEvents(100, null).toString();
            return found.contains("CategorySearch") ? found : null;
        });
        assertTrue(stored.contains("key='AppStarted'"));
        assertTrue(stored.contains("{name='category_id', value=" + category.getId() + "}"));
    }

    private static void push(String id, String title, String toastButtons) {
        Bundle data = new Bundle();
        data.putString("libnotify_data", "{\"type\":\"notification\",\"metadata\":{\"push_id\":\"" + id + "\"},\"issue_time\":"
                + System.currentTimeMillis() + ",\"notification\":{\"toast\":{\"landing\":\"offer\",\"title\":\"" + title
                + "\",\"content\":\"Повар, 3 км\"" + toastButtons + "},\"landing\":{\"offer\":{\"type\":\"activity\",\"activity\":{\"template\":"
                + "{\"title\":\"Повар\",\"content\":\"Смена 2/2\"}}}}}}");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /** Each push of the library (the app installed from a store) is shown; tapping it opens its landing screen. */
    @Test
    public void aPushOfTheLibraryIsShownAndOpensItsLandingScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("push-1", "Новые вакансии", "");
        push("push-2", "Вакансии рядом", "");
        List<Notification> shown = AppDriver.await(() -> shadowOf(manager).size() == 2 ? shadowOf(manager).getAllNotifications() : null);
        Notification first = shown.stream().filter(n -> "Новые вакансии".equals(shadowOf(n).getContentTitle().toString())).findFirst().get();
        first.contentIntent.send();
        Activity landing = AppDriver.start(AppDriver.await(() -> shadowOf(app).getNextStartedActivity()));
        assertEquals(NewImageAndTextActivity.class, landing.getClass());
        assertEquals(List.of("Повар", "Смена 2/2"), AppDriver.texts(landing));
    }

    /** A push's button opens its landing screen; a push swiped away is recorded as dismissed and leaves the bar. */
    @Test
    public void aPushsButtonOpensItsLandingAndASwipedPushIsDismissed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("push-3", "Новые вакансии", ",\"buttons\":[{\"text\":\"Смотреть\",\"landing\":\"offer\"}]");
        push("push-4", "Вакансии рядом", "");
        List<Notification> shown = AppDriver.await(() -> shadowOf(manager).size() == 2 ? shadowOf(manager).getAllNotifications() : null);
        Notification withButton = shown.stream().filter(n -> n.actions != null).findFirst().get();
        Notification swiped = shown.stream().filter(n -> n.actions == null).findFirst().get();

        withButton.actions[0].actionIntent.send();
        Activity landing = AppDriver.start(AppDriver.await(() -> shadowOf(app).getNextStartedActivity()));
        assertEquals(NewImageAndTextActivity.class, landing.getClass());
        assertEquals(List.of("Повар", "Смена 2/2"), AppDriver.texts(landing));

        swiped.deleteIntent.send();
        EventManager events = (EventManager) AppDriver.await(() -> (NotifyComponent) NotificationFactory.apiProvider).databaseProvider.get();
        AppDriver.await(() -> events.fetchEvents(100, null).toString().contains("NotifyMessageDismissed") ? true : null);
        AppDriver.await(() -> shadowOf(manager).size() == 0 ? true : null);
    }
}

package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsManager;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import app.notify.NotificationFactory;
import app.session2.EventManager;
import app.session2.NotifyApiSettings;
import app.session2.NotifyComponent;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.Category;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import events.CandidateEvents;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import notify.internal.NotifyFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.libnotify.storage.eventsdb.EventStorage;
import ru.pelraro.libnotify.storage.eventsdb.EventsListener;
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

        // with saving on, events taken out of the store (as after their upload) are kept in its permanent table, once per event;
        // the flag is written on the library's dispatcher thread, as its server's settings are, since the settings share one editor
        EventStorage storage = (EventStorage) events.storageProvider.get();
        AtomicReference<Boolean> saving = new AtomicReference<>();
        events.handlerProvider.getDispatcher().post(() -> saving.set(((NotifyApiSettings) storage.settingsProvider.get())
                .featureFlags.get().store.putInt("notify_save_events", 1).commit()));
        assertTrue(AppDriver.await(saving::get));
        storage.removeEvents(events.fetchEvents(100, null));
        CandidateEvents.logCategorySelectClick(category, category.getName(), "feed");
        storage.removeEvents(AppDriver.await(() -> {
            List<Event> found = events.fetchEvents(100, null);
            return found.isEmpty() ? null : found;
        }));
        AtomicReference<List<Event>> kept = new AtomicReference<>();
        events.report("CategorySearch", null, new EventsListener() {
            public void onEvents(long id, List<Event> found) { kept.set(found); }
            public void onError(Exception e) { kept.set(List.of()); }
        });
        assertEquals("[CategorySearch 2]", AppDriver.await(kept::get).stream().map(e -> e.key + " " + e.count).toList().toString());
    }

    /** The Firebase service that the manifest registers, created as Android creates it. */
    private static FirebaseMessagingService messagingService() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ResolveInfo info = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        return (FirebaseMessagingService) Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class)).create().get();
    }

    private static String notification(String id, String title, String toastButtons) {
        return "{\"type\":\"notification\",\"metadata\":{\"push_id\":\"" + id + "\"},\"issue_time\":"
                + System.currentTimeMillis() + ",\"notification\":{\"toast\":{\"landing\":\"offer\",\"title\":\"" + title
                + "\",\"content\":\"Повар, 3 км\"" + toastButtons + "},\"landing\":{\"offer\":{\"type\":\"activity\",\"activity\":{\"template\":"
                + "{\"title\":\"Повар\",\"content\":\"Смена 2/2\"}}}}}}";
    }

    /** Delivers the library's data as Firebase does, from the sender (null: the sender of the app's Firebase configuration). */
    private static void push(FirebaseMessagingService service, String from, String libnotifyData) {
        Bundle data = new Bundle();
        data.putString("from", from != null ? from : ApplicationProvider.getApplicationContext().getString(R.string.gcm_defaultSenderId));
        data.putString("libnotify_data", libnotifyData);
        service.onMessageReceived(new RemoteMessage(data));
    }

    /** Each push of the library (the app installed from a store) is shown; tapping it opens its landing screen. */
    @Test
    public void aPushOfTheLibraryIsShownAndOpensItsLandingScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FirebaseMessagingService service = messagingService();
        push(service, null, notification("push-1", "Новые вакансии", ""));
        push(service, null, notification("push-2", "Вакансии рядом", ""));
        List<Notification> shown = AppDriver.await(() -> shadowOf(manager).size() == 2 ? shadowOf(manager).getAllNotifications() : null);
        Notification first = shown.stream().filter(n -> "Новые вакансии".equals(shadowOf(n).getContentTitle().toString())).findFirst().get();
        first.contentIntent.send();
        Activity landing = AppDriver.start(AppDriver.await(() -> shadowOf(app).getNextStartedActivity()));
        assertEquals(NewImageAndTextActivity.class, landing.getClass());
        assertEquals(List.of("Повар", "Смена 2/2"), AppDriver.texts(landing));
        // destroyed without the user closing it (as by the system), the landing is recorded as hidden
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(landing);
        EventManager events = (EventManager) AppDriver.await(() -> (NotifyComponent) NotificationFactory.apiProvider).databaseProvider.get();
        AppDriver.await(() -> events.fetchEvents(100, null).toString().contains("ActivityHide") ? true : null);
    }

    /**
     * The landing shows the push's words with its one button (the unused slots hidden) and its close icon, in the colours of its
     * template; a tap on the button closes it and is recorded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLandingShowsItsWordsAndItsButtonInItsColoursAndItsButtonIsTapped() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push(messagingService(), null, notification("push-7", "Новые вакансии", "").replace("\"template\":{", "\"buttons\":[{\"text\":\"Смотреть\",\"landing\":\"dismiss\"}],\"template\":{"
                + "\"colors\":{\"accent\":\"#2E7D32\",\"close_btn\":\"#FFFFFF\",\"bg\":\"#212121\",\"text\":\"#FAFAFA\",\"btn_text\":\"#FFEB3B\"},"));
        Notification shown = AppDriver.await(() -> shadowOf(manager).size() == 1 ? shadowOf(manager).getAllNotifications().get(0) : null);
        shown.contentIntent.send();
        Activity landing = AppDriver.start(AppDriver.await(() -> shadowOf(app).getNextStartedActivity()));
        assertEquals(List.of("Повар", "Смена 2/2", "Смотреть"), AppDriver.texts(landing));
        assertTrue(((ImageView) landing.findViewById(R.id.closeButton)).getDrawable() != null);
        Button button = landing.findViewById(R.id.firstButton);
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        assertEquals(Color.parseColor("#2E7D32"), drawn.getPixel(10, button.getHeight() / 2));
        assertEquals(Color.parseColor("#FFEB3B"), button.getCurrentTextColor());
        AppDriver.tap(button);
        assertTrue(landing.isFinishing());
        EventManager events = (EventManager) AppDriver.await(() -> (NotifyComponent) NotificationFactory.apiProvider).databaseProvider.get();
        // the button's landing is the dismissal: the library records the message as dismissed
        AppDriver.await(() -> events.fetchEvents(100, null).toString().contains("NotifyMessageDismissed") ? true : null);
    }

    /** A push's button opens its landing screen; a push swiped away is recorded as dismissed and leaves the bar. */
    @Test
    public void aPushsButtonOpensItsLandingAndASwipedPushIsDismissed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FirebaseMessagingService service = messagingService();
        push(service, null, notification("push-3", "Новые вакансии", ",\"buttons\":[{\"text\":\"Смотреть\",\"landing\":\"offer\"}]"));
        push(service, null, notification("push-4", "Вакансии рядом", ""));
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

    /**
     * A malformed push of the library (answered with an immediate push-status event) leaves the library
     * working: the next push from the app's sender is shown, while one from another sender is refused.
     */
    @Test
    public void aPushAfterAMalformedOneIsShownAndOneFromAnotherSenderIsRefused() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FirebaseMessagingService service = messagingService();
        push(service, null, "{\"type\":\"notification\",");
        EventManager events = (EventManager) AppDriver.await(() -> (NotifyComponent) NotificationFactory.apiProvider).databaseProvider.get();
        AppDriver.await(() -> events.fetchEvents(100, null).toString().contains("JsonError") ? true : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        push(service, "123456789012", notification("push-5", "Чужая рассылка", ""));
        push(service, null, notification("push-6", "Вакансии рядом", ""));
        Notification shown = AppDriver.await(() -> shadowOf(manager).size() > 0 ? shadowOf(manager).getAllNotifications().get(0) : null);
        assertEquals("Вакансии рядом", shadowOf(shown).getContentTitle().toString());
        assertEquals(1, shadowOf(manager).size());
    }

    /** Once a user signs in, the library registers its instance with its server (the stand-in) under the app's settings. */
    @Test
    public void theLibrarysInstanceIsRegisteredWithItsServer() throws Exception {
        List<String> serverLog = AppDriver.serverLog();
        AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        // with a signed-in user (no push token here) the library registers, holding its first request for 30 s after
        // it starts; its delayed messages run on the device's clock, which moves on a second at each look
        String registered = AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return serverLog.stream().filter(line -> line.startsWith("notify instance ")).findFirst().orElse(null);
        });
        assertTrue(registered, registered.endsWith(" registered for application jobboard (jobboard-android)"));
    }
}

package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.popup.AdSlotManager;
import app.resources3.ResourceIds;

import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.my.tracker.MyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import slot.AdSlot;

/** Ads in the candidate feed and the analytics events that screens send. */
@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static MyTracker.TrackedEvent lastEvent(List<MyTracker.TrackedEvent> events, int from, String name) {
        // Walks from the end down to from, so the newest matching event after the noted index
        // wins. No match throws AssertionError, which the sign-in test catches to keep polling.
        for (int i = events.size() - 1; i >= from; i--) {
            if (events.get(i).name.equals(name)) {
                return events.get(i);
            }
        }
        throw new AssertionError("no " + name + " event");
    }

    /**
     * The candidate's feed asks the ad network for 5 ads when it starts and 5 more for the ad place of its
     * first page of six vacancies; each answers no fill, so the feed shows its vacancies without an ad.
     */
    @Test
    public void candidateFeedKeepsNoSlotWhenAdsAnswerNoFill() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.locateInMoscow();
        AppDriver.signInByPhone("79990000011");
        int before = MyTracker.getTrackedEvents().size();
        // Location and sign-in come first, so the launcher path ends on MainActivity, as asserted
        // next.
        Activity main = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class));
        assertEquals(MainActivity.class, main.getClass());
        List<MyTracker.TrackedEvent> errors = AppDriver.await(() -> {
            List<MyTracker.TrackedEvent> found = new ArrayList<>();
            List<MyTracker.TrackedEvent> events = MyTracker.getTrackedEvents();
            for (MyTracker.TrackedEvent e : events.subList(before, events.size())) {
                if (e.name.equals("adblock_error")) {
                    found.add(e);
                }
            }
            // Returns null, which keeps await polling, until at least ten ad errors have been seen
            // and the feed shows a vacancy title.
            return found.size() >= 10 && AppDriver.texts(main).contains("Продавец-консультант") ? found : null;
        });
        // The await accepts ten or more, so this line is what rejects extra error events present
        // when it returned.
        assertEquals(10, errors.size());
        for (MyTracker.TrackedEvent error : errors) {
            assertEquals("621264", error.params.get("slot"));
            assertEquals(AdSlot.NO_FILL, error.params.get("error_name"));
        }
        // With every request unfilled, slot 0 stays empty and no record id has been handed out.
        assertNull(AdSlotManager.getInstance().getSlot(0));
        assertEquals(0, AdSlotManager.getInstance().getNextRecordId());
    }

    @Test
    public void signInScreensRecordTheirEvents() throws Exception {
        int before = MyTracker.getTrackedEvents().size();
        Application app = ApplicationProvider.getApplicationContext();
        Activity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class));
        intro.findViewById(ResourceIds.signInBtn).performClick();
        // Robolectric records started activities without starting them, so the next one is awaited
        // from its list and started here.
        AppDriver.start(AppDriver.await(() -> shadowOf(app).getNextStartedActivity()));
        AppDriver.signInByPhone("79990000011");

        // lastEvent throws until the login event arrives, and turning that into null keeps await
        // polling.
        MyTracker.TrackedEvent login = AppDriver.await(() -> {
            try {
                return lastEvent(MyTracker.getTrackedEvents(), before, "login");
            } catch (AssertionError notYet) {
                return null;
            }
        });
        assertEquals("701", login.params.get("user_id"));
        // The login event is expected to carry the same id as a parameter and as the tracker's
        // custom user id.
        assertEquals("701", login.customUserId);
        List<MyTracker.TrackedEvent> events = MyTracker.getTrackedEvents();
        // Read from one snapshot of the events taken after login, so both intent and click lookups
        // see the same list.
        Map<String, String> intent = lastEvent(events, before, "authorization_intent").params;
        assertEquals("onboarding", intent.get("source"));
        assertEquals("", intent.get("user_type"));
        assertEquals("701", lastEvent(events, before, "authorization_click").params.get("actioner_id"));
    }
}

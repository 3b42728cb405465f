package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.resources3.ResourceIds;

import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.android.ui.activity.IntroActivity;
import com.bellalor.android.ui.activity.RecruiterMainActivity;
import com.bellalor.android.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: the launcher routes a new user to the intro, a signed-in user to the home of the role. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Starts the app from the launcher as a user does: a new user's launcher starts the intro, returned at its first frame, which
     * comes after the stand-in's stats have come (as on most launches).
     */
    private static Activity launchIntro() throws Exception {
        AppDriver.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the splash's wait
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, Started.awaitActivity(IntroActivity.class))
                .create().start().postCreate(null).resume();
        AtomicBoolean counted = new AtomicBoolean();
        ((ViewPager) intro.get().findViewById(R.id.viewpager)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                counted.set(true);
            }
        });
        AppDriver.await(() -> counted.get() ? Boolean.TRUE : null);
        return intro.visible().get();
    }

    @Test
    public void newUserLandsOnIntroWithTheStandInsCountsAndItsThreeButtons() throws Exception {
        Activity screen = launchIntro();
        // the first page tells the stand-in's count of active vacancies (the seed's five), on screen with a size
        assertTrue(AppDriver.findText(screen.getWindow().getDecorView(), "5 people found a job").getGlobalVisibleRect(new Rect()));
        for (int id : new int[] {ResourceIds.searchJobButton, ResourceIds.postVacancyButton, ResourceIds.signInBtn}) {
            View button = screen.findViewById(id);
            assertNotNull(button);
            assertTrue(button.isShown());
        }
    }

    @Test
    public void signedInCandidateLandsOnMainAndItsFeedShowsNearbyVacancies() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        assertEquals(MainActivity.class, home.getClass());
        AppDriver.await(() -> AppDriver.texts(home).contains("Продавец-консультант") ? Boolean.TRUE : null);
    }

    @Test
    public void signedInRecruiterLandsOnRecruiterMainListingItsVacanciesWithTheirDates() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        assertEquals(RecruiterMainActivity.class, home.getClass());
        // the seed's vacancy 802 was created on 5 December: its row shows the title under that date
        String december = new DateFormatSymbols().getMonths()[Calendar.DECEMBER].toLowerCase();
        AppDriver.await(() -> AppDriver.texts(home).stream()
                .anyMatch(t -> t.contains("Кассир") && t.contains("5 " + december)) ? Boolean.TRUE : null);
    }

    /**
     * The recruiter's home fetches the profile and shows its pop-ups: the caller-ID prompt comes to the seed recruiter whose profile
     * offers the call detector and has not confirmed it (+7 999 000-00-04); its button confirms it on the server, so the next start
     * shows it no more; the other seed recruiters never get it.
     */
    @Test
    public void theCallerIdPromptShowsOnceToTheRecruiterWhoseProfileOffersIt() throws Exception {
        AppDriver.launch(AppDriver.signInByPhone("79990000004"));
        Dialog prompt = AppDriver.await(StartTest::callerIdPrompt);
        AppDriver.tap(prompt.findViewById(R.id.view_open_settings));
        AppDriver.await(() -> prompt.isShowing() ? null : Boolean.TRUE);
        assertTrue(ApiServiceProvider.getService().getMyCandidateOrRecruiter("604").execute().body().recruiter.callDetectorConfirmed);

        homeFetchedItsProfile(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class), "604");
        assertNull(callerIdPrompt());
        for (String id : new String[] {"601", "602", "603"}) {
            homeFetchedItsProfile(AppDriver.signInByPhone("7999000000" + id.charAt(2)), id);
            assertNull(callerIdPrompt());
        }
    }

    /** The caller-ID prompt shown now, or null. */
    private static Dialog callerIdPrompt() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.view_open_settings) != null).findFirst().orElse(null);
    }

    /** Launches the app to the recruiter's home and lets its answer to the home's profile request come (a second on the main looper). */
    private static void homeFetchedItsProfile(Intent launcher, String recruiterId) throws Exception {
        List<String> log = AppDriver.serverLog();
        assertEquals(RecruiterMainActivity.class, AppDriver.launch(launcher).getClass());
        AppDriver.await(() -> log.stream().anyMatch(l -> l.startsWith("GET /api/v5/user?") && l.endsWith("[user " + recruiterId + "]")) ? Boolean.TRUE : null);
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }
}

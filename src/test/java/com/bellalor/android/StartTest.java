package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import androidx.test.core.app.ApplicationProvider;

import app.resources3.ResourceIds;

import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.ui.activity.IntroActivity;
import com.bellalor.android.ui.activity.RecruiterMainActivity;
import com.bellalor.android.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher routes a new user to the intro, a signed-in user to the home of the role. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static Activity launchApp() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class);
        return AppDriver.launch(intent);
    }

    @Test
    public void newUserLandsOnIntroWithItsThreeButtons() throws Exception {
        Activity screen = launchApp();
        assertEquals(IntroActivity.class, screen.getClass());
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
}

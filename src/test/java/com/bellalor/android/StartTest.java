package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
    public void signedInCandidateLandsOnMain() throws Exception {
        assertEquals(MainActivity.class, AppDriver.launch(AppDriver.signInByPhone("79990000011")).getClass());
    }

    @Test
    public void signedInRecruiterLandsOnRecruiterMain() throws Exception {
        assertEquals(RecruiterMainActivity.class, AppDriver.launch(AppDriver.signInByPhone("79990000001")).getClass());
    }
}

package com.bellalor.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.candidate.ui.userProfile.presentation.view.UserProfilePageView;
import com.bellalor.android.ui.activity.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Deep links handed to the launcher open their screens; a web link is rewritten first. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static Activity open(String link, Class<? extends Activity> screenType) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity.class));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screenType.getName())) {
                Activity screen = AppDriver.start(next);
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                return screen;
            }
        }
        throw new AssertionError(link + " opened no " + screenType.getSimpleName());
    }

    @Test
    public void companyPathOpensCompanyPage() throws Exception {
        Activity screen = open("https://jobsite.example/company_profile?company_path=polka", CompanyInfoActivity.class);
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).toString().contains("Магазин «Полка»"));
    }

    @Test
    public void webLinkOfVacancyIsRewrittenAndOpensIt() throws Exception {
        Activity screen = open("https://jobsite.example/vacancy/801", VacancyForCandidateActivity.class);
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).toString().contains("Продавец-консультант"));
    }

    /** A profile-views link opens the home with its profile-views page, not the profile. */
    @Test
    public void profileViewsLinkOpensItsPage() throws Exception {
        Activity screen = open("https://jobsite.example/profile-views", MainActivity.class);
        assertTrue(screen.getIntent().getBooleanExtra("ARG_SHOW_PROFILE_VIEWS", false));
        assertTrue(profileShown(screen.getWindow().getDecorView()));
    }

    private static boolean profileShown(View view) {
        if (view instanceof UserProfilePageView) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (profileShown(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}

package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.dialogs.ContentDialog;

import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.App;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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

    /** A search link whose key word holds an encoded "&" searches for the whole key word. */
    @Test
    public void searchLinkKeepsAnEncodedAmpersandOfItsKeyWord() throws Exception {
        List<String> log = AppDriver.serverLog();
        AppDriver.locateInMoscow();
        open("https://jobsite.example/vacansii?keyword=R%26D", MainActivity.class);
        AppDriver.await(() -> log.stream().anyMatch(l -> l.contains("key_word=R%26D")) ? Boolean.TRUE : null);
    }

    /**
     * A profile-views link opens the home with the views of the profile that the server counted: the companies whose recruiters opened it,
     * with the times of each view, under as many views (of all time and of the last week) as they list.
     */
    @Test
    public void profileViewsLinkShowsTheProfilesViews() throws Exception {
        List<String> log = AppDriver.serverLog();
        // the seed's recruiter 601 (+7 999 000-00-01) opens the profile twice, 602 once
        for (String recruiter : new String[]{"602", "601"}) {
            AppDriver.signInByPhone("7999000000" + recruiter.charAt(2));
            String view = "/users/701/view [user " + recruiter;
            long viewed = log.stream().filter(line -> line.contains(view)).count();
            AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, null, null, false, false, "test", null));
            AppDriver.await(() -> log.stream().filter(line -> line.contains(view)).count() > viewed ? Boolean.TRUE : null);
        }
        String recruiter = App.getSettings().getString("USER_TOKEN");
        AppDriver.signInByPhone("79990000011");
        // 601 opens it again on another device once the candidate has signed in (whose profile the app took then)
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(AppDriver.server().urls().api + "v5/users/701/view")
                .header("Authorization", "Jobsy " + recruiter).post(RequestBody.create(new byte[0])).build()).execute().isSuccessful());
        Activity screen = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://jobsite.example/profile-views"))
                .setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        assertTrue(screen instanceof MainActivity);
        Dialog views = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ContentDialog && d.isShowing()).findFirst().get();
        assertTrue(views.getContext() == screen || ((ContextWrapper) views.getContext()).getBaseContext() == screen);
        AppDriver.await(() -> AppDriver.findText(views.getWindow().getDecorView(), "Магазин «Полка»"));
        // Each row is a company and the times of its views ("Within hour, 10:15"), above them the counts of all views and of the last week's.
        ViewGroup rows = views.findViewById(R.id.recyclerView);
        int listed = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            String[] row = rows.getChildAt(i) instanceof TextView ? ((TextView) rows.getChildAt(i)).getText().toString().split("\n") : new String[0];
            listed += row.length == 2 ? row[1].split("\u00a0")[0].split(", ").length : 0;
        }
        assertEquals(3, listed);
        assertEquals(listed + "", ((TextView) views.findViewById(R.id.viewsCountTextView)).getText().toString().split("\n")[0]);
        assertEquals(listed + "", ((TextView) views.findViewById(R.id.viewsFor7dCountTextView)).getText().toString().split("\n")[0]);
        AppDriver.tap(AppDriver.find(views.findViewById(R.id.toolbar), ImageButton.class));
        assertFalse(views.isShowing());
    }
}

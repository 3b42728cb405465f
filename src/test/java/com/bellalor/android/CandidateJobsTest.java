package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.candidate.ui.activity.ChatBotActivity;
import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.candidate.ui.view.JobFavTextView;
import com.bellalor.android.candidate.ui.view.VacanciesPageView;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationsForCandidateResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Candidate jobs: the vacancy card (favourite, share, swipe), applying to a vacancy (with the e-mail it needs), the chat bot of a vacancy with questions, the company page, the empty favourites page. */
@RunWith(RobolectricTestRunner.class)
public class CandidateJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /** Opens the vacancy screen on the vacancy and returns its apply button once the vacancy is shown. */
    private static Button openVacancy(String jobId, String title) throws Exception {
        Activity card = AppDriver.start(VacancyForCandidateActivity.createIntent(jobId, null, null, null, null, false, new VacancyStat(), null));
        return AppDriver.await(() -> {
            List<Button> buttons = find(card.getWindow().getDecorView(), Button.class, new ArrayList<>());
            return AppDriver.texts(card).contains(title) && !buttons.isEmpty() ? buttons.get(0) : null;
        });
    }

    /** The signed-in candidate's application to the vacancy, as the server holds it. */
    private static ApplicationForCandidate applicationTo(String jobId) {
        try {
            ApplicationsForCandidateResponse mine = ApiServiceProvider.getService().getApplicationsForCandidate(null, jobId, 1, 1).execute().body();
            return mine.applications.isEmpty() ? null : mine.applications.get(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void applyFromVacancyCardReachesServerAndShowsApplied() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Button apply = openVacancy("803", "Курьер");
        String applyText = apply.getText().toString();
        assertTrue(apply.isEnabled());
        AppDriver.tap(apply);
        AppDriver.await(() -> apply.isEnabled() ? null : Boolean.TRUE);
        assertFalse(applyText.equals(apply.getText().toString()));
        assertEquals("803", applicationTo("803").job.id);
    }

    @Test
    public void vacancyWithQuestionsIsAppliedThroughChatBot() throws Exception {
        AppDriver.signInByPhone("79990000011");
        AppDriver.tap(openVacancy("805", "Повар"));
        Activity bot = AppDriver.start(Started.awaitActivity(ChatBotActivity.class));
        ViewGroup options = bot.findViewById(R.id.container);
        AppDriver.await(() -> options.getChildCount() == 2 ? Boolean.TRUE : null);
        AppDriver.tap(options.getChildAt(0));
        EditText answer = bot.findViewById(R.id.edit_text);
        AppDriver.await(() -> answer.isShown() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        answer.setText("5");
        AppDriver.tap(bot.findViewById(R.id.icon_view));
        AppDriver.await(() -> applicationTo("805"));
    }

    @Test
    public void vacancyThatNeedsAnEmailIsAppliedWithTheEmailTypedInItsDialog() throws Exception {
        AppDriver.signInByPhone("79990000011");
        AppDriver.tap(openVacancy("804", "Водитель-экспедитор"));
        Dialog email = AppDriver.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.inputField) != null ? latest : null;
        });
        ((TextView) email.findViewById(R.id.inputField)).setText("petr@mail.example");
        AppDriver.tap(email.findViewById(R.id.primaryButton));
        AppDriver.await(() -> applicationTo("804"));
        assertEquals("petr@mail.example", ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate.email);
    }

    @Test
    public void emptyFavouritesPageLeadsBackToTheFeed() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        AppDriver.tap(home.findViewById(R.id.secondTabId));
        View goToSearch = AppDriver.await(() -> {
            View button = home.findViewById(R.id.goToVacanciesButton);
            return button != null && button.isShown() ? button : null;
        });
        assertTrue(find(home.getWindow().getDecorView(), VacanciesPageView.class, new ArrayList<>()).isEmpty());
        AppDriver.tap(goToSearch);
        AppDriver.await(() -> find(home.getWindow().getDecorView(), VacanciesPageView.class, new ArrayList<>()).stream().anyMatch(View::isShown) ? Boolean.TRUE : null);
    }

    @Test
    public void subscribingToCompanyPageReachesServer() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Activity page = AppDriver.start(CompanyInfoActivity.createIntent(ApplicationProvider.getApplicationContext(), "lozhka", null, null, null, false, "test"));
        View subscribe = AppDriver.await(() -> {
            View button = page.findViewById(R.id.detailActionButton);
            return button != null && button.isShown() ? button : null;
        });
        subscribe.performClick();
        AppDriver.await(() -> page.findViewById(R.id.detailActionButton).isShown() ? null : Boolean.TRUE);
        assertEquals("lozhka", ApiServiceProvider.getService().getFavoriteCompanies(1, 20, 0).execute().body().companies.get(0).companyPath);
    }

    @Test
    public void vacancyCardFromFeedSavesToFavouritesSharesAndSwipesToNextVacancy() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7558);
        here.setLongitude(37.6173);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        TextView card = AppDriver.await(() -> {
            List<TextView> texts = find(home.getWindow().getDecorView(), TextView.class, new ArrayList<>());
            return texts.stream().filter(t -> "Продавец-консультант".contentEquals(t.getText()) && t.isShown()).findFirst().orElse(null);
        });
        View cardLayout = card;
        while (cardLayout.getId() != R.id.cardLayout) cardLayout = (View) cardLayout.getParent();
        AppDriver.tap(cardLayout);
        Activity vacancy = AppDriver.start(Started.awaitActivity(VacancyForCandidateActivity.class));
        View page = AppDriver.await(() -> AppDriver.texts(vacancy).contains("Продавец-консультант") ? (View) ((VacancyForCandidateActivity) vacancy).currentScreen() : null);

        find(page, JobFavTextView.class, new ArrayList<>()).get(0).performClick();
        AppDriver.await(() -> {
            try {
                return ApiServiceProvider.getService().getFavoriteJobIds().execute().body().favoriteJobs.contains("801") ? Boolean.TRUE : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        String share = vacancy.getString(R.string.vacancy_share);
        find(page, TextView.class, new ArrayList<>()).stream().filter(t -> share.contentEquals(t.getText())).findFirst().get().performClick();
        Intent chooser = AppDriver.await(() -> {
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(started.getAction())) return started;
            }
            return null;
        });
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Продавец-консультант"));

        ViewPager pager = (ViewPager) ((ViewGroup) vacancy.findViewById(android.R.id.content)).getChildAt(0);
        pager.setCurrentItem(1);
        AppDriver.await(() -> find((View) ((VacancyForCandidateActivity) vacancy).currentScreen(), TextView.class, new ArrayList<>()).stream()
                .anyMatch(t -> "Кассир".contentEquals(t.getText())) ? Boolean.TRUE : null);
    }
}

/*
 * Robolectric tests of the candidate's vacancy screens, run against the server that AppDriver
 * starts once for the class. Tests reach a vacancy from the feed, by its id or as a guest, tap
 * through its controls, and then check the screens that open (relevant vacancies, chat bot, map,
 * company page, favourites) and what the server holds afterwards through ApiServiceProvider.
 * Tree-walking helpers find views by type, and polling helpers scroll a list by a third of its
 * height each round until the wanted view shows. Several tests change server state (applications,
 * favourites, subscriptions, saved searches) that other tests read, so some of them undo what they
 * made.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.android.candidate.ui.activity.ChatBotActivity;
import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.RelevantVacanciesActivity;
import com.bellalor.android.candidate.ui.activity.SimilarVacanciesMapActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.candidate.ui.view.CandidateBottomNavigationView;
import com.bellalor.android.candidate.ui.view.JobFavImageView;
import com.bellalor.android.candidate.ui.view.JobFavTextView;
import com.bellalor.android.candidate.ui.view.MetroView;
import com.bellalor.android.candidate.ui.view.VacanciesFavoritePageView;
import com.bellalor.android.candidate.ui.view.VacanciesPageView;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.request.SaveSearchRequest;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobsFilter;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationsForCandidateResponse;
import com.bellalor.core.ui.widget.StaticMapView;

import app.adapter.JobFeedAdapter;
import app.experiments.ExperimentManager;
import app.remote.cache.CachedRequest;
import app.resources3.ResourceIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import requests.RequestManager;

/** Candidate jobs: the vacancy card (favourite, share, swipe, similar vacancies on the map), applying to a vacancy (with the e-mail it needs) and the relevant vacancies after it, the chat bot of a vacancy with questions, the company page, the favourites page. */
@RunWith(RobolectricTestRunner.class)
public class CandidateJobsTest {

    /**
     * Starts the shared server once before any test in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Collects every view of the type, pre-order and depth-first, root included, with no
     * visibility filter; it returns the same out list so calls can be chained.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /** Opens the vacancy screen on the vacancy and returns its apply button once the vacancy is shown. */
    private static Button openVacancy(String jobId, String title) throws Exception {
        // Starts the vacancy screen directly from its intent for the id, without going through the
        // feed.
        Activity card = AppDriver.start(VacancyForCandidateActivity.createIntent(jobId, null, null, null, null, false, new VacancyStat(), null));
        return AppDriver.await(() -> {
            List<Button> buttons = find(card.getWindow().getDecorView(), Button.class, new ArrayList<>());
            // The first Button in tree order is taken as the apply button, and only once the title
            // shows; null keeps the await polling.
            return AppDriver.texts(card).contains(title) && !buttons.isEmpty() ? buttons.get(0) : null;
        });
    }

    /** The signed-in candidate's application to the vacancy, as the server holds it. */
    private static ApplicationForCandidate applicationTo(String jobId) {
        try {
            // Asks the server for the candidate's applications filtered by this job id and returns
            // the first one, or null when there is none, so an await keeps polling until the
            // application exists.
            ApplicationsForCandidateResponse mine = ApiServiceProvider.getService().getApplicationsForCandidate(null, jobId, 1, 1).execute().body();
            return mine.applications.isEmpty() ? null : mine.applications.get(0);
        } catch (java.io.IOException e) {
            // The checked IOException becomes an AssertionError so the method fits inside await's
            // lambdas and a network failure fails the test.
            throw new AssertionError(e);
        }
    }

    /** The feed's card of the vacancy, once the feed's list (scrolled down as a user does) shows it. */
    private static View feedCard(Activity home, String title) throws Exception {
        TextView card = AppDriver.await(() -> {
            List<TextView> texts = find(home.getWindow().getDecorView(), TextView.class, new ArrayList<>());
            TextView shown = texts.stream().filter(t -> title.contentEquals(t.getText()) && t.isShown()).findFirst().orElse(null);
            List<VacanciesPageView> feed = find(home.getWindow().getDecorView(), VacanciesPageView.class, new ArrayList<>());
            // When the title is not shown yet, the feed's first list scrolls by a third of its
            // height, for example 600 px for a height of 1800, and the poll returns null to try
            // again.
            if (shown == null && !feed.isEmpty()) {
                RecyclerView list = find(feed.get(0), RecyclerView.class, new ArrayList<>()).get(0);
                list.scrollBy(0, list.getHeight() / 3);
            }
            return shown;
        });
        View cardLayout = card;
        while (cardLayout.getId() != R.id.cardLayout) cardLayout = (View) cardLayout.getParent();
        return cardLayout;
    }

    /** Taps the feed's card of the vacancy and returns the vacancy screen's page once it shows the vacancy. */
    private static View openFromFeed(Activity home, String title) throws Exception {
        AppDriver.tap(feedCard(home, title));
        // The tap starts the vacancy screen, which is then created from the started intent.
        Activity vacancy = AppDriver.start(Started.awaitActivity(VacancyForCandidateActivity.class));
        // Returns the pager's current page once the screen shows the title.
        return AppDriver.await(() -> AppDriver.texts(vacancy).contains(title) ? (View) ((VacancyForCandidateActivity) vacancy).currentScreen() : null);
    }

    /** Scrolls the vacancy screen's list down, as a user does, until a view of the type is shown. */
    private static <T extends View> T scrollTo(View page, Class<T> type) throws Exception {
        // Accepts any view of the type.
        return scrollTo(page, type, v -> true);
    }

    /** Scrolls the vacancy screen's list down, as a user does, until a view of the type that passes the test is shown. */
    private static <T extends View> T scrollTo(View page, Class<T> type, java.util.function.Predicate<T> test) throws Exception {
        // Only the page's own recycler_view is scrolled and searched.
        RecyclerView list = page.findViewById(R.id.recycler_view);
        return AppDriver.await(() -> {
            T shown = find(list, type, new ArrayList<>()).stream().filter(v -> v.isShown() && test.test(v)).findFirst().orElse(null);
            // Scrolls by a third of the list's height only when nothing matched, so a shown match
            // is returned without moving the list.
            if (shown == null) list.scrollBy(0, list.getHeight() / 3);
            return shown;
        });
    }

    @Test
    public void applyingOnTheVacancyScreenReachesTheServerAndOpensRelevantVacancies() throws Exception {
        View page = openFromFeed(AppDriver.launchCandidateInMoscow(), "Продавец-консультант");
        View apply = page.findViewById(R.id.respond_button);
        AppDriver.tap(apply);
        // Polls until the server holds an application to 801, proving the tap reached the server.
        AppDriver.await(() -> applicationTo("801"));
        // The apply button hides once the application is made, and the status text below must then
        // be non-empty.
        AppDriver.await(() -> apply.isShown() ? null : Boolean.TRUE);
        assertTrue(((TextView) page.findViewById(R.id.application_status_textView)).getText().length() > 0);
        // an application sent from the vacancy screen opens the vacancies related to it, each applied to from its card
        Activity relevant = AppDriver.start(Started.awaitActivity(RelevantVacanciesActivity.class));
        AppDriver.tap(AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View card = AppDriver.findText(relevant.getWindow().getDecorView(), "Кассир");
            while (card != null && card.getId() != R.id.cardLayout) card = (View) card.getParent();
            // The card's primary button is returned only once it has been laid out (height above
            // zero), so that the tap lands on a measured view.
            return card != null && card.findViewById(R.id.primaryButton).getHeight() > 0 ? card.findViewById(R.id.primaryButton) : null;
        }));
        // the application is sent once its 3 s to undo have passed
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        AppDriver.await(() -> applicationTo("802"));
        // the list draws its cards anew with the application, and a card opens its vacancy with it
        View card = AppDriver.await(() -> AppDriver.findText(relevant.getWindow().getDecorView(), "Кассир"));
        while (card.getId() != R.id.cardLayout) card = (View) card.getParent();
        // The tap goes to the card's parent.
        AppDriver.tap((View) card.getParent());
        Activity vacancy = AppDriver.start(Started.awaitActivity(VacancyForCandidateActivity.class));
        View opened = (View) ((VacancyForCandidateActivity) vacancy).currentScreen();
        AppDriver.await(() -> {
            TextView shown = opened.findViewById(R.id.application_status_textView);
            return shown != null && shown.isShown() && shown.getText().length() > 0 ? shown : null;
        });
        // A vacancy already applied to shows its status in place of the apply button.
        assertFalse(opened.findViewById(R.id.respond_button).isShown());
    }

    @Test
    public void vacancyWithQuestionsIsAppliedThroughChatBot() throws Exception {
        // This candidate's account is used by the tests that need a signed-in user.
        AppDriver.signInByPhone("79990000011");
        AppDriver.tap(openVacancy("805", "Повар"));
        Activity bot = AppDriver.start(Started.awaitActivity(ChatBotActivity.class));
        ViewGroup options = bot.findViewById(R.id.container);
        // The bot first offers two options; the first is picked, which leads to a typed answer.
        AppDriver.await(() -> options.getChildCount() == 2 ? Boolean.TRUE : null);
        AppDriver.tap(options.getChildAt(0));
        EditText answer = bot.findViewById(R.id.edit_text);
        AppDriver.await(() -> answer.isShown() ? Boolean.TRUE : null);
        // Lets the field's appearance settle before typing into it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        answer.setText("5");
        // icon_view sends the typed answer; after the last answer the application reaches the
        // server.
        AppDriver.tap(bot.findViewById(R.id.icon_view));
        AppDriver.await(() -> applicationTo("805"));
        // the bot's end leads to the employer's chat and back to the vacancies
        View toChat = AppDriver.await(() -> {
            View link = bot.findViewById(R.id.vacanciesFooterText);
            return link != null && link.isShown() ? link : null;
        });
        AppDriver.tap(toChat);
        // The footer link opens the chat with the employer's user id, 603.
        assertEquals("603", Started.awaitActivity(com.bellalor.android.candidate.ui.activity.ChatActivity.class).getStringExtra("EXTRA_USER_ID"));
        // The title link goes back to the home.
        AppDriver.tap(bot.findViewById(R.id.vacanciesTitleText));
        Started.awaitActivity(com.bellalor.android.candidate.ui.activity.MainActivity.class);
    }

    @Test
    public void vacancyThatNeedsAnEmailIsAppliedWithTheEmailTypedInItsDialog() throws Exception {
        AppDriver.signInByPhone("79990000011");
        AppDriver.tap(openVacancy("804", "Водитель-экспедитор"));
        // Waits for a showing dialog that holds the input field, which tells it apart from any
        // other dialog.
        Dialog email = AppDriver.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.inputField) != null ? latest : null;
        });
        ((TextView) email.findViewById(R.id.inputField)).setText("petr@mail.example");
        AppDriver.tap(email.findViewById(R.id.primaryButton));
        AppDriver.await(() -> applicationTo("804"));
        // The e-mail typed in the dialog is stored on the candidate's profile on the server.
        assertEquals("petr@mail.example", ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate.email);
    }

    @Test
    public void emptyFavouritesPageLeadsBackToTheFeed() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        // secondTabId opens the favourites, which are empty for this candidate.
        AppDriver.tap(home.findViewById(R.id.secondTabId));
        View goToSearch = AppDriver.await(() -> {
            View button = home.findViewById(R.id.goToVacanciesButton);
            return button != null && button.isShown() ? button : null;
        });
        // While the favourites show, the feed page is not in the view tree at all.
        assertTrue(find(home.getWindow().getDecorView(), VacanciesPageView.class, new ArrayList<>()).isEmpty());
        AppDriver.tap(goToSearch);
        // The feed page is in the tree again and shown after the button.
        AppDriver.await(() -> find(home.getWindow().getDecorView(), VacanciesPageView.class, new ArrayList<>()).stream().anyMatch(View::isShown) ? Boolean.TRUE : null);
    }

    @Test
    public void vacancyScreenOpensItsSimilarVacanciesOnTheMap() throws Exception {
        View page = openFromFeed(AppDriver.launchCandidateInMoscow(), "Продавец-консультант");
        // Takes the first static map on the page; it must already be shown without scrolling.
        StaticMapView map = find(page, StaticMapView.class, new ArrayList<>()).get(0);
        assertTrue(map.isShown());
        map.performClick();
        Activity similar = AppDriver.start(Started.awaitActivity(SimilarVacanciesMapActivity.class));
        // Each similar vacancy's text starts with its title and a colon.
        AppDriver.await(() -> AppDriver.texts(similar).stream().anyMatch(t -> t.startsWith("Продавец-консультант: ")) ? Boolean.TRUE : null);
    }

    @Test
    public void subscribingToCompanyPageAsksForTheEmailAndUnsubscribingReachTheServer() throws Exception {
        View vacancy = openFromFeed(AppDriver.launchCandidateInMoscow(), "Продавец-консультант");
        // Scrolls the vacancy page down until the company profile button is shown.
        AppDriver.tap(scrollTo(vacancy, Button.class, b -> b.getId() == R.id.company_profile_button));
        Activity page = AppDriver.start(Started.awaitActivity(CompanyInfoActivity.class));
        View subscribe = AppDriver.await(() -> {
            View button = page.findViewById(R.id.detailActionButton);
            return button != null && button.isShown() ? button : null;
        });
        AppDriver.tap(subscribe);
        // a candidate with no confirmed e-mail gives one
        Dialog email = AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.emailEditText) != null ? ShadowDialog.getLatestDialog() : null);
        ((TextView) email.findViewById(R.id.emailEditText)).setText("petr@mail.example");
        AppDriver.tap(email.findViewById(R.id.nextButton));
        View done = email.findViewById(R.id.successButton);
        // The success button shows once the e-mail has been sent.
        AppDriver.await(() -> done.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(done);
        assertEquals("petr@mail.example", ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate.email);
        // The subscribe button hides once the subscription is made.
        AppDriver.await(() -> page.findViewById(R.id.detailActionButton).isShown() ? null : Boolean.TRUE);
        // The vacancy's company must be first in the server's favourite companies.
        assertEquals("polka", ApiServiceProvider.getService().getFavoriteCompanies(1, 20, 0).execute().body().companies.get(0).companyPath);

        // Tapping detailSixthText unsubscribes; the subscribe button then shows again and the
        // server's list of companies is empty.
        AppDriver.tap(page.findViewById(R.id.detailSixthText));
        AppDriver.await(() -> page.findViewById(R.id.detailActionButton).isShown() ? Boolean.TRUE : null);
        assertTrue(ApiServiceProvider.getService().getFavoriteCompanies(1, 20, 0).execute().body().companies.isEmpty());
    }

    @Test
    public void favouritesTabListsTheSavedVacancyWithItsDate() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        // The favourite is added on the server before the tab opens, so the page loads it from
        // there.
        assertTrue(ApiServiceProvider.getService().addFavoriteJob("802").execute().isSuccessful());
        // Child 1 of the bottom navigation opens the favourites.
        AppDriver.tap(find(home.getWindow().getDecorView(), CandidateBottomNavigationView.class, new ArrayList<>()).get(0).getChildAt(1));
        View favourites = find(home.getWindow().getDecorView(), VacanciesFavoritePageView.class, new ArrayList<>()).get(0);
        // the page opens on the saved searches; the saved vacancies are on their own tab
        String vacanciesTab = home.getString(R.string.vacanciesTab);
        View vacancies = AppDriver.await(() -> find(home.getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                .filter(t -> t.isShown() && vacanciesTab.contentEquals(t.getText())).findFirst().orElse(null));
        while (!vacancies.isClickable()) vacancies = (View) vacancies.getParent();
        AppDriver.tap(vacancies);
        AppDriver.await(() -> find(favourites, TextView.class, new ArrayList<>()).stream()
                .anyMatch(t -> t.isShown() && "Кассир".contentEquals(t.getText())) ? Boolean.TRUE : null);
    }

    /** The card of the favourites page's row that shows the text, once it shows. */
    private static View favouriteCard(Activity home, String text) throws InterruptedException {
        View shown = AppDriver.await(() -> AppDriver.findText(find(home.getWindow().getDecorView(), VacanciesFavoritePageView.class, new ArrayList<>()).get(0), text));
        while (shown.getId() != R.id.card_view) shown = (View) shown.getParent();
        return shown;
    }

    /** The ids of the vacancies that the feed's list holds. */
    private static List<String> feedIds(Activity home) {
        // Reads the items held by the shown JobFeedAdapter lists, in adapter order, rather than
        // what is on screen; items that are not JobForCandidate are skipped.
        List<String> ids = new ArrayList<>();
        for (RecyclerView list : find(home.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
            if (list.getAdapter() instanceof JobFeedAdapter && list.isShown()) {
                for (Object item : ((JobFeedAdapter) list.getAdapter()).getItems()) if (item instanceof JobForCandidate) ids.add(((JobForCandidate) item).id);
            }
        }
        return ids;
    }

    @Test
    public void savedSearchAndSubscribedCompanyAreOpenedAndRemovedFromFavourites() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        // The saved search and the company subscription are made through the API, so the
        // favourites page lists them when it opens.
        SaveSearchRequest save = new SaveSearchRequest();
        save.filters = new JobsFilter();
        save.filters.keyWord = "Кассир";
        save.filters.latitude = 55.7558;
        save.filters.longitude = 37.6173;
        assertTrue(ApiServiceProvider.getService().createJobSearch(save).execute().isSuccessful());
        assertTrue(ApiServiceProvider.getService().subscribeToCompany("lozhka").execute().isSuccessful());

        // a saved search opens the feed on what the stand-in answers for it, and on nothing that an earlier search answered
        List<String> answered = new ArrayList<>();
        // Asks the server for the same search the saved one describes, to know which vacancy ids
        // the feed should end up holding.
        for (JobForCandidate job : ApiServiceProvider.getService().searchJobs(null, null, "Кассир", null, "fresh", null, null, null, null, null, null, null,
                null, null, null, null, null, null, 55.7558, 37.6173, "1", null, null, null, null, null, null, null, null, null, 1, 20).execute().body().jobs) answered.add(job.id);
        AppDriver.tap(home.findViewById(R.id.secondTabId));
        AppDriver.tap(favouriteCard(home, "Кассир"));
        AppDriver.await(() -> answered.equals(feedIds(home)) ? Boolean.TRUE : null);
        // the feed's own search, sent as the page came back just before, would have answered by now
        long settled = System.currentTimeMillis() + 2000;
        // Waits two seconds of wall-clock time and then checks again, so a later answer that
        // replaced the feed's items would fail the test.
        AppDriver.await(() -> System.currentTimeMillis() > settled ? Boolean.TRUE : null);
        assertEquals(answered, feedIds(home));
        AppDriver.tap(home.findViewById(R.id.secondTabId));
        // The row is the card's parent; its badgeContainer removes the saved search.
        View searchRow = (View) favouriteCard(home, "Кассир").getParent();
        AppDriver.tap(searchRow.findViewById(R.id.badgeContainer));
        AppDriver.await(() -> {
            try {
                return ApiServiceProvider.getService().getJobSearches(1, 20, 0).execute().body().jobSearches.isEmpty() ? Boolean.TRUE : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        // a subscribed company opens its page, and is unsubscribed from its row
        View companies = AppDriver.findText(home.getWindow().getDecorView(), home.getString(R.string.companiesTab));
        while (!companies.isClickable()) companies = (View) companies.getParent();
        AppDriver.tap(companies);
        AppDriver.tap(favouriteCard(home, "Кафе «Ложка»"));
        // A company row opens the company page with the company's path in its intent.
        assertEquals("lozhka", Started.awaitActivity(CompanyInfoActivity.class).getStringExtra("EXTRA_COMPANY_PATH"));
        View companyRow = (View) favouriteCard(home, "Кафе «Ложка»").getParent();
        // The row's badgeContainer unsubscribes; the wait below ends once the server holds no
        // subscribed companies.
        AppDriver.tap(companyRow.findViewById(R.id.badgeContainer));
        AppDriver.await(() -> {
            try {
                return ApiServiceProvider.getService().getFavoriteCompanies(1, 20, 0).execute().body().companies.isEmpty() ? Boolean.TRUE : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void vacancyCardFromFeedSavesToFavouritesSharesAndSwipesToNextVacancy() throws Exception {
        // The application context's shadow records the activities that the share tap starts.
        Application app = ApplicationProvider.getApplicationContext();
        View page = openFromFeed(AppDriver.launchCandidateInMoscow(), "Продавец-консультант");
        Activity vacancy = (Activity) page.getContext();

        JobFavTextView favourite = scrollTo(page, JobFavTextView.class);
        // Before the tap the label offers to add the vacancy to favourites.
        assertEquals(vacancy.getString(R.string.addToFavorites), favourite.getText().toString());
        AppDriver.tap(favourite);
        AppDriver.await(() -> {
            try {
                // Polls the server's favourite ids until 801 is among them.
                return ApiServiceProvider.getService().getFavoriteJobIds().execute().body().favoriteJobs.contains("801") ? Boolean.TRUE : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // the label that the vacancy's screen shows turns to saved once the request has answered (the pager may lay its pages out anew meanwhile)
        String saved = vacancy.getString(R.string.inFavorites);
        // Only views still attached to the window count, so views of a page that has been laid out
        // anew are ignored.
        AppDriver.await(() -> find((View) ((VacancyForCandidateActivity) vacancy).currentScreen(), JobFavTextView.class, new ArrayList<>()).stream()
                .anyMatch(v -> v.isAttachedToWindow() && saved.contentEquals(v.getText())) ? Boolean.TRUE : null);

        String share = vacancy.getString(R.string.vacancy_share);
        AppDriver.tap(scrollTo((View) ((VacancyForCandidateActivity) vacancy).currentScreen(), TextView.class, t -> share.contentEquals(t.getText())));
        Intent chooser = AppDriver.await(() -> {
            // Drains started activities until a chooser comes up; other starts are skipped, and
            // null when none is left keeps the await polling.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(started.getAction())) return started;
            }
            return null;
        });
        // The chooser wraps the share intent, whose text must carry the vacancy's title.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Продавец-консультант"));

        // The pager is the first child of the content view; item 1 is the next vacancy, the
        // cashier.
        ViewPager pager = (ViewPager) ((ViewGroup) vacancy.findViewById(android.R.id.content)).getChildAt(0);
        pager.setCurrentItem(1);
        AppDriver.await(() -> find((View) ((VacancyForCandidateActivity) vacancy).currentScreen(), TextView.class, new ArrayList<>()).stream()
                .anyMatch(t -> "Кассир".contentEquals(t.getText())) ? Boolean.TRUE : null);
    }

    /** The vacancy page shows how far its metro station is, in metres under 1 km (802's address is 366 m from Лубянка). */
    @Test
    public void vacancyPageShowsItsMetroStationsWalkInMetres() throws Exception {
        View page = openFromFeed(AppDriver.launchCandidateInMoscow(), "Кассир");
        // The metro view's first child holds the station name and the walk in metres.
        assertEquals("Лубянка 366 m", ((TextView) scrollTo(page, MetroView.class).getChildAt(0)).getText().toString());
    }

    /** The vacancy page shows when the vacancy was published, since when its company is on the site and how many active vacancies the company has on the server. */
    @Test
    public void vacancyPageShowsItsPublicationTimeAndItsCompanysStartAndActiveVacancies() throws Exception {
        View page = openFromFeed(AppDriver.launchCandidateInMoscow(), "Курьер");
        // The publication time is on the page without scrolling.
        assertTrue(((TextView) page.findViewById(R.id.job_pub_ago_time_textView)).getText().length() > 0);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        TextView since = AppDriver.await(() -> {
            TextView shown = page.findViewById(R.id.at_worki_since_textView);
            // Scrolls only while the company's start date is missing or hidden.
            if (shown == null || !shown.isShown()) list.scrollBy(0, list.getHeight() / 3);
            return shown != null && shown.isShown() ? shown : null;
        });
        // The assertion's message is the shown text itself, so a failure reports what was shown.
        assertTrue(since.getText().toString(), since.getText().toString().endsWith(" 2019"));
        int active = ApiServiceProvider.getService().getCompanyPage("bystraya-dostavka").execute().body().companyPage.activeVacanciesQty;
        assertTrue(active > 0);
        // The count text must equal the plural resource formatted with the server's active vacancy
        // count.
        assertEquals(page.getResources().getQuantityString(R.plurals.active_jobs_count_plurals, active, active),
                ((TextView) page.findViewById(R.id.active_jobs_count_textView)).getText().toString());
    }

    /** A feed card's ♥ bound to another vacancy, as a recycled row is, stops listening for the save of the vacancy it showed. */
    @Test
    public void reboundFavouriteStopsListeningForItsFormerVacancy() throws Exception {
        // The heart of the cashier's card, bound to vacancy 802.
        JobFavImageView heart = feedCard(AppDriver.launchCandidateInMoscow(), "Кассир").findViewById(R.id.favoriteImage);
        // registeredTasks is a private field of CachedRequest, read by reflection to count the
        // listeners on the save request.
        Field tasks = CachedRequest.class.getDeclaredField("registeredTasks");
        tasks.setAccessible(true);
        // The save request for 802 is looked up through RequestManager's single instance.
        Map<?, ?> listening = (Map<?, ?>) tasks.get(RequestManager.getInstance().getJobSaveRequest("802"));
        int before = listening.size();
        JobForCandidate other = new JobForCandidate();
        other.id = "803";
        heart.bind(other, false);
        // Rebinding to 803 must remove exactly one listener from the map of 802's request.
        assertEquals(before - 1, listening.size());
    }

    /** The feed left for the favourites tab and opened again refreshes its cards once on a change of the experiments, not once per opening. */
    @Test
    public void feedOpenedAgainRefreshesItsCardsOnceOnAnExperimentsChange() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        // Waits until the feed shows the cashier's card before leaving the feed.
        feedCard(home, "Кассир");
        AppDriver.tap(home.findViewById(R.id.secondTabId));
        AppDriver.tap(home.findViewById(R.id.firstTabId));
        // The shown JobFeedAdapter list after coming back to the feed.
        RecyclerView list = AppDriver.await(() -> find(home.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>()).stream()
                .filter(l -> l.getAdapter() instanceof JobFeedAdapter && l.isShown()).findFirst().orElse(null));
        // A one-element array serves as a counter the anonymous observer can change.
        int[] refreshes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // Counts only changes carrying the experiments payload.
                if ("experiments".equals(payload)) refreshes[0]++;
            }
        });
        ExperimentManager experiments = ExperimentManager.getInstance();
        // Sets the user's experiments to the current ones, which is the change the feed reacts to.
        experiments.setUserExperiments(experiments.getExperiments());
        ShadowLooper.idleMainLooper();
        // Exactly one refresh, although the feed has been opened twice.
        assertEquals(1, refreshes[0]);
    }

    /** A guest in Moscow at the launcher: the intro's "search jobs" opens the home's feed. */
    private static Activity guestFeed() throws Exception {
        AppDriver.locateInMoscow();
        // Launches the splash as the launcher would, with no user signed in.
        Activity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        // The intro's search button starts the home, which is then created from the started
        // intent.
        AppDriver.tap(intro.findViewById(ResourceIds.searchJobButton));
        return AppDriver.start(Started.awaitActivity(MainActivity.class));
    }

    /** A guest's ♥ on a feed card opens the sign-in; once signed in, the home saves the vacancy and opens its page. */
    @Test
    public void guestsFavouriteIsSavedAfterSignInAndItsPageOpens() throws Exception {
        View card = feedCard(guestFeed(), "Курьер");
        View list = card;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        // the user scrolls the card up from the bottom edge of the screen
        list.scrollBy(0, list.getHeight() / 3);
        AppDriver.tap(card.findViewById(R.id.favoriteImage));
        Started.awaitActivity(LoginActivity.class);
        // Signs in and starts the screen from the intent that signInByPhone returns.
        AppDriver.start(AppDriver.signInByPhone("79990000011"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the splash's wait
        // The home starts first and then opens the vacancy screen.
        Activity home = AppDriver.start(Started.awaitActivity(MainActivity.class));
        Activity vacancy = AppDriver.start(Started.awaitActivity(VacancyForCandidateActivity.class));
        AppDriver.await(() -> AppDriver.texts(vacancy).contains("Курьер") ? Boolean.TRUE : null);
        // The vacancy that the guest tapped is saved on the server once the candidate is signed
        // in.
        assertTrue(ApiServiceProvider.getService().getFavoriteJobIds().execute().body().favoriteJobs.contains("803"));
        AppDriver.tap(home.findViewById(R.id.secondTabId));
        // The favourites open on the saved searches; the Vacancies tab label is found, and the
        // loop below climbs to its clickable ancestor.
        String vacanciesTab = home.getString(R.string.vacanciesTab);
        View vacancies = AppDriver.await(() -> find(home.getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                .filter(t -> t.isShown() && vacanciesTab.contentEquals(t.getText())).findFirst().orElse(null));
        while (!vacancies.isClickable()) vacancies = (View) vacancies.getParent();
        AppDriver.tap(vacancies);
        AppDriver.await(() -> AppDriver.findText(find(home.getWindow().getDecorView(), VacanciesFavoritePageView.class, new ArrayList<>()).get(0), "Курьер"));
    }

    /** A guest's Subscribe on a company page opens the sign-in; once signed in, the home subscribes to the company. */
    @Test
    public void guestsCompanySubscriptionIsMadeAfterSignIn() throws Exception {
        View vacancy = openFromFeed(guestFeed(), "Курьер");
        AppDriver.tap(scrollTo(vacancy, Button.class, b -> b.getId() == R.id.company_profile_button));
        Activity page = AppDriver.start(Started.awaitActivity(CompanyInfoActivity.class));
        // Waits for the page's subscribe button to show, then taps it as a guest.
        AppDriver.tap(AppDriver.await(() -> AppDriver.shown(page.findViewById(R.id.detailActionButton))));
        Started.awaitActivity(LoginActivity.class);
        AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        // Polls the company page until its meta holds a subscription id, proving the subscription
        // was made after sign-in.
        String subscription = AppDriver.await(() -> {
            try {
                return ApiServiceProvider.getService().getCompanyPage("bystraya-dostavka").execute().body().meta.companySubscriptionId;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // the class's other tests begin with no subscription
        assertTrue(ApiServiceProvider.getService().unsubscribeFromCompany(subscription).execute().isSuccessful());
    }
}

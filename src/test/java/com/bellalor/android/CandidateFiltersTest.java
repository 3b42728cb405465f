/*
 * Robolectric tests of the candidate's job-search filters, run against the server that AppDriver
 * starts once for the class. Each test launches the home in Moscow, waits for the feed to list its
 * vacancies, then drives the filter, category, sort or search controls as a user would.
 * Robolectric does not route activity results between screens by itself, so each test passes the
 * filters screen's result code and intent back to the home with receiveResult, using the intent
 * that started that screen. The test checks the outcome through the feed's visible titles, the
 * server's request log or the searches the server holds.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.candidate.ui.activity.CategoriesActivity;
import com.bellalor.android.candidate.ui.activity.FilterJobsActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.view.FloatingFilterView;
import com.bellalor.android.candidate.ui.view.VacanciesFavoritePageView;
import com.bellalor.android.candidate.ui.view.VacanciesPageView;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.google.android.material.slider.Slider;

import com.bellalor.core.data.local.SearchSettingsModel;

import app.resources3.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job search filters: a category chosen on the categories screen comes back in the applied filters; a key-word search saved from the feed's floating button. */
@RunWith(RobolectricTestRunner.class)
public class CandidateFiltersTest {

    /**
     * Runs once before any test in the class, so every test shares one server and its vacancies,
     * saved searches and request log.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void categoryPickedInFiltersIsApplied() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        // The lambda answers null until the seller's title shows and Boolean.TRUE once it does, so
        // the await keeps polling until the first feed has loaded.
        AppDriver.await(() -> feedTitles(home).contains("Продавец-консультант") ? Boolean.TRUE : null);
        // Matches on startsWith rather than equals, so the filter bar's button still matches if
        // more text follows its label; only shown views with click listeners count.
        AppDriver.tap(AppDriver.await(() -> findShown(home.getWindow().getDecorView(), TextView.class,
                v -> v.hasOnClickListeners() && v.getText().toString().startsWith(home.getString(R.string.filtersButtonLabel)))));
        // The intent that started the filters screen is kept because the home's result must later
        // be delivered against this same intent.
        Intent filtersIntent = Started.awaitActivity(FilterJobsActivity.class);
        Activity filters = AppDriver.start(filtersIntent);
        // Runs the main looper's posted work for one second so the filters screen finishes binding
        // its views before anything is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(filters.findViewById(R.id.notifyContainer));
        ShadowActivity.IntentForResult pick;
        // Skips any other activities started for result until the categories screen's intent comes
        // up.
        do {
            pick = shadowOf(filters).getNextStartedActivityForResult();
        } while (!CategoriesActivity.class.getName().equals(pick.intent.getComponent().getClassName()));
        Activity categories = AppDriver.start(pick.intent);
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // Each poll runs 100 ms of the looper so the adapter can bind rows, then scans the list's
        // current children; rows without a category-name view are skipped, and null keeps the
        // await polling.
        View sales = AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.idCategoryName) != null
                        && "Продажи".contentEquals(((TextView) row.findViewById(R.id.idCategoryName)).getText())) {
                    return row;
                }
            }
            return null;
        });
        AppDriver.tap(sales);
        // The categories screen sets RESULT_OK on the tap, which is the only result the filters
        // screen is then handed.
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        // Delivers the categories result to the filters screen by hand, keyed by the intent it
        // started the categories screen with.
        shadowOf(filters).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Продажи", ((TextView) filters.findViewById(R.id.settingsTitle)).getText().toString());
        AppDriver.tap(filters.findViewById(R.id.settingsButton));
        // The filters screen's apply button puts the chosen settings into its result under
        // EXTRA_SEARCH_MODEL; the category travels with its slug.
        SearchSettingsModel applied = shadowOf(filters).getResultIntent().getParcelableExtra("EXTRA_SEARCH_MODEL");
        assertEquals("prodazhi", applied.getCategory().getSlug());
        // the feed searches again in the category: the seller stays, the courier goes
        shadowOf(home).receiveResult(filtersIntent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // Both conditions sit in one poll so the test passes only once the new search has both
        // kept the seller and dropped the courier.
        AppDriver.await(() -> feedTitles(home).contains("Продавец-консультант") && !feedTitles(home).contains("Курьер") ? Boolean.TRUE : null);
    }

    /** The feed's sort label opens its menu; the freshest-first sort picked there is what the feed searches by. */
    @Test
    public void sortPickedFromTheFeedsMenuIsWhatTheFeedSearchesBy() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        AppDriver.await(() -> feedTitles(home).contains("Продавец-консультант") ? Boolean.TRUE : null);
        TextView sort = home.findViewById(R.id.sortLabelId);
        AppDriver.tap(sort);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The sort menu is a popup window rather than part of the activity's view tree, so its
        // ListView is looked up inside the latest popup's content.
        ListView menu = AppDriver.find(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        View fresh = AppDriver.findText(menu, home.getString(R.string.sortByFresh));
        // The log is captured before the click so that the awaited check below reads the requests
        // the click causes.
        List<String> log = AppDriver.serverLog();
        // Passes the row's own position and item id, computed from the view, as a real tap on that
        // row would.
        menu.performItemClick(fresh, menu.getPositionForView(fresh), menu.getItemIdAtPosition(menu.getPositionForView(fresh)));
        // Only a search request whose query string carries sort=fresh satisfies the wait.
        AppDriver.await(() -> log.stream().anyMatch(line -> line.startsWith("GET /api/v5/jobs/search?") && line.contains("sort=fresh")) ? Boolean.TRUE : null);
        assertEquals(home.getString(R.string.sortByFresh), sort.getText().toString());
    }

    /** The titles of the Moscow vacancies that the screen shows now. */
    private static List<String> feedTitles(Activity home) {
        // Checks only three known titles, in this fixed order: if the screen shows the courier
        // above the cashier, the result is still ["Кассир", "Курьер"], which is why tests can
        // compare it with List.of(...).
        List<String> titles = new ArrayList<>();
        for (String title : new String[]{"Продавец-консультант", "Кассир", "Курьер"}) {
            if (AppDriver.texts(home).contains(title)) titles.add(title);
        }
        return titles;
    }

    /**
     * Depth-first and pre-order: the root is tested before its children, so the outermost matching
     * shown view wins; null when none matches suits AppDriver.await's polling.
     */
    private static <T extends View> T findShown(View root, Class<T> type, Predicate<T> test) {
        // isShown is true only when the view and all of its ancestors are visible and it is
        // attached, so hidden tabs and pages are skipped.
        if (type.isInstance(root) && root.isShown() && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findShown(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int countShown(View root, String text) {
        // Counts a TextView only on an exact, whole-text match; for example, two shown rows
        // reading "Кассир" give 2, while a row reading "Кассир ночной" gives 0.
        int n = root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText()) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) n += countShown(((ViewGroup) root).getChildAt(i), text);
        return n;
    }

    /** Favourites -> Companies, as a user looks at the subscriptions, then back to the feed. */
    private static void lookAtCompanies(Activity home) throws Exception {
        // Child 1 of the bottom navigation opens the favourites.
        AppDriver.tap(((MainActivity) home).getBottomNavigationView().getChildAt(1));
        // The tab's label TextView is found first; the loop below climbs to its nearest clickable
        // ancestor, since the label itself does not take the tap.
        View companies = AppDriver.await(() -> findShown(home.getWindow().getDecorView(), TextView.class, t -> home.getString(R.string.companiesTab).contentEquals(t.getText())));
        while (!companies.isClickable()) companies = (View) companies.getParent();
        AppDriver.tap(companies);
        // Waiting for the empty-subscriptions text proves the Companies tab has loaded before the
        // test returns to the feed.
        AppDriver.await(() -> findShown(home.getWindow().getDecorView(), TextView.class, t -> home.getString(R.string.noCompanySubscriptions).contentEquals(t.getText())));
        // Child 0 of the bottom navigation returns to the feed.
        AppDriver.tap(((MainActivity) home).getBottomNavigationView().getChildAt(0));
    }

    /** Opens the filters from the feed's filter bar, lets the user set them, applies them and hands the answer back to the home. */
    private static void filterFeed(Activity home, java.util.function.Consumer<Activity> setFilters) throws Exception {
        TextView open = AppDriver.await(() -> findShown(home.getWindow().getDecorView(), TextView.class,
                v -> v.hasOnClickListeners() && v.getText().toString().startsWith(home.getString(R.string.filtersButtonLabel))));
        AppDriver.tap(open);
        Intent filtersIntent = Started.awaitActivity(FilterJobsActivity.class);
        Activity filters = AppDriver.start(filtersIntent);
        // Lets the filters screen bind its views before setFilters taps them.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        setFilters.accept(filters);
        // Lets the taps' posted work finish before the apply button reads the filter state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(filters.findViewById(R.id.settingsButton));
        // Hands the filters result back to the home against the intent that started the filters
        // screen.
        shadowOf(home).receiveResult(filtersIntent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }

    @Test
    public void partTimeNoExperienceAndMonthlySalaryFiltersChangeWhatTheFeedLists() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        AppDriver.await(() -> feedTitles(home).contains("Продавец-консультант") ? Boolean.TRUE : null);

        // The first pass toggles only wifiSwitch; afterwards the feed must list exactly the
        // cashier.
        filterFeed(home, filters -> AppDriver.tap(filters.findViewById(R.id.wifiSwitch)));
        AppDriver.await(() -> feedTitles(home).equals(List.of("Кассир")) ? Boolean.TRUE : null);

        // no experience with a monthly salary: the courier is paid by the day
        filterFeed(home, filters -> {
            // wifiSwitch is tapped again in the second pass; the expected feed then lists the
            // seller only.
            AppDriver.tap(filters.findViewById(R.id.wifiSwitch));
            AppDriver.tap(filters.findViewById(R.id.darkModeSwitch));
            AppDriver.tap(filters.findViewById(R.id.languageValue));
            // the salary slider is dragged, not tapped
            ((Slider) filters.findViewById(R.id.fontSlider)).setValue(4);
        });
        AppDriver.await(() -> feedTitles(home).equals(List.of("Продавец-консультант")) ? Boolean.TRUE : null);
    }

    /** Types the key word in the feed's search bar and sends it with the keyboard's search key. */
    private static void searchFeed(Activity home, String word) {
        // The search field's id comes from ResourceIds rather than R.
        EditText field = home.findViewById(ResourceIds.searchBarEditText);
        AppDriver.tap(field);
        field.setText(word);
        // Setting the text alone sends nothing; the editor action with IME_ACTION_SEARCH is what
        // sends the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The feed's list. */
    private static RecyclerView feedList(Activity home) {
        // Looks inside the feed page's VacanciesPageView so that lists on other pages are not
        // picked up.
        return AppDriver.find(AppDriver.find(home.getWindow().getDecorView(), VacanciesPageView.class), RecyclerView.class);
    }

    /** Scrolls the feed down and back a little by a finger on the card of the vacancy, as a user does: the floating buttons come in. */
    private static void scrollFeed(Activity home, String title) {
        // The finger first moves up 600 px, so the content scrolls down, then down 300 px back;
        // the card is found again on each pass because the first drag can rebind the list's rows.
        for (float dy : new float[]{-600, 300}) {
            View card = AppDriver.findText(feedList(home), title);
            while (card.getId() != R.id.cardLayout) card = (View) card.getParent();
            AppDriver.drag(card, 0, dy);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Taps the feed's floating save button and waits for the saved dialog. */
    private static AlertDialog saveFromFeed(Activity home) throws InterruptedException {
        // Child 1 of the floating view is the save button; child 0 opens the filters screen.
        AppDriver.tap(((ViewGroup) AppDriver.find(home.getWindow().getDecorView(), FloatingFilterView.class)).getChildAt(1));
        // Returns the latest dialog only once it is an AlertDialog that is showing; null keeps the
        // wait polling.
        return AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** The key words of the searches that the server holds for the candidate. */
    private static List<String> savedWords() throws java.io.IOException {
        List<String> words = new ArrayList<>();
        // Reads the key words straight from the server, in the order it returns them, rather than
        // from the screen.
        for (JobSearch search : ApiServiceProvider.getService().getJobSearches(1, 20, 0).execute().body().jobSearches) words.add(search.filters.keyWord);
        return words;
    }

    /**
     * A fixed screen size, so that a one-vacancy list fits on screen and shows its footer.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void searchIsSavedFromTheFeedsFloatingButtonAndItsDialogOpensTheSavedSearches() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        AppDriver.await(() -> feedTitles(home).contains("Продавец-консультант") ? Boolean.TRUE : null);

        // Companies is looked at first, so the later dialog must open the saved searches rather
        // than the favourites tab seen last.
        lookAtCompanies(home);

        // a key word that the three vacancies hold: a full feed, scrolled down and back
        List<String> log = AppDriver.serverLog();
        searchFeed(home, "ка");
        // The log holds the word percent-encoded as UTF-8; the trailing & makes the match end at
        // the end of the parameter's value, so a longer word with the same start does not match.
        AppDriver.await(() -> log.stream().anyMatch(l -> l.contains("key_word=%D0%BA%D0%B0&")) && AppDriver.findText(feedList(home), "Кассир") != null ? Boolean.TRUE : null);
        scrollFeed(home, "Кассир");
        // The search is already saved when the dialog shows; the negative button only closes it.
        AppDriver.tap(saveFromFeed(home).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(List.of("ка"), savedWords());

        // a key word with one vacancy: the list fits the screen, its footer tells the distance searched
        searchFeed(home, "Кассир");
        AppDriver.await(() -> feedTitles(home).equals(List.of("Кассир")) && AppDriver.findText(feedList(home), home.getString(R.string.feed_increase_radius)) != null ? Boolean.TRUE : null);
        // The footer's distance text must show the searched radius of 15 km.
        assertTrue(AppDriver.texts(home).contains("15 km"));
        scrollFeed(home, "Кассир");
        // The dialog is kept to use its positive button after the server has been checked.
        AlertDialog saved = saveFromFeed(home);
        assertEquals(List.of("ка", "Кассир"), savedWords());

        // the dialog's Searches button opens the favourites on the saved searches, though Companies was looked at last
        assertEquals(home.getString(R.string.savedSearchesTab), saved.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        AppDriver.tap(saved.getButton(AlertDialog.BUTTON_POSITIVE));
        View favourites = AppDriver.await(() -> AppDriver.shown(AppDriver.find(home.getWindow().getDecorView(), VacanciesFavoritePageView.class)));
        for (String word : new String[]{"ка", "Кассир"}) {
            AppDriver.await(() -> findShown(favourites, TextView.class, t -> word.contentEquals(t.getText())));
        }

        // the same dialog from the Filters screen: a part-time search saved there, Searches opens the saved searches too
        lookAtCompanies(home);
        scrollFeed(home, "Кассир");
        AppDriver.tap(((ViewGroup) AppDriver.find(home.getWindow().getDecorView(), FloatingFilterView.class)).getChildAt(0));
        Intent filtersIntent = Started.awaitActivity(FilterJobsActivity.class);
        Activity filters = AppDriver.start(filtersIntent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(filters.findViewById(R.id.wifiSwitch));
        AppDriver.tap(filters.findViewById(R.id.fontContainer));
        // The earlier dialog may still be the latest one, so the wait also requires a dialog other
        // than saved.
        AlertDialog fromFilters = AppDriver.await(() -> ShadowDialog.getLatestDialog() != saved && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        AppDriver.tap(fromFilters.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button saves the search and finishes the filters screen.
        AppDriver.await(() -> filters.isFinishing() ? Boolean.TRUE : null);
        // The part-time search keeps the word "Кассир", so the server now holds that key word
        // twice.
        assertEquals(List.of("ка", "Кассир", "Кассир"), savedWords());
        shadowOf(home).receiveResult(filtersIntent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // Both saved searches for "Кассир" must show on the favourites page once the home has the
        // filters result.
        AppDriver.await(() -> AppDriver.shown(favourites) != null && countShown(favourites, "Кассир") == 2 ? Boolean.TRUE : null);
    }
}

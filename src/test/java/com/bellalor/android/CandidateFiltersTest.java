package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.candidate.ui.activity.CategoriesActivity;
import com.bellalor.android.candidate.ui.activity.FilterJobsActivity;
import com.google.android.material.slider.Slider;

import com.bellalor.core.data.local.SearchSettingsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Job search filters: a category chosen on the categories screen comes back in the applied filters. */
@RunWith(RobolectricTestRunner.class)
public class CandidateFiltersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void categoryPickedInFiltersIsApplied() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        AppDriver.await(() -> feedTitles(home).contains("Продавец-консультант") ? Boolean.TRUE : null);
        AppDriver.tap(AppDriver.await(() -> findShown(home.getWindow().getDecorView(), TextView.class,
                v -> v.hasOnClickListeners() && v.getText().toString().startsWith(home.getString(R.string.filtersButtonLabel)))));
        Intent filtersIntent = Started.awaitActivity(FilterJobsActivity.class);
        Activity filters = AppDriver.start(filtersIntent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(filters.findViewById(R.id.notifyContainer));
        ShadowActivity.IntentForResult pick;
        do {
            pick = shadowOf(filters).getNextStartedActivityForResult();
        } while (!CategoriesActivity.class.getName().equals(pick.intent.getComponent().getClassName()));
        Activity categories = AppDriver.start(pick.intent);
        RecyclerView list = categories.findViewById(R.id.recyclerView);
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
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        shadowOf(filters).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Продажи", ((TextView) filters.findViewById(R.id.settingsTitle)).getText().toString());
        AppDriver.tap(filters.findViewById(R.id.settingsButton));
        SearchSettingsModel applied = shadowOf(filters).getResultIntent().getParcelableExtra("EXTRA_SEARCH_MODEL");
        assertEquals("prodazhi", applied.getCategory().getSlug());
        // the feed searches again in the category: the seller stays, the courier goes
        shadowOf(home).receiveResult(filtersIntent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        AppDriver.await(() -> feedTitles(home).contains("Продавец-консультант") && !feedTitles(home).contains("Курьер") ? Boolean.TRUE : null);
    }

    /** The titles of the Moscow vacancies that the screen shows now. */
    private static List<String> feedTitles(Activity home) {
        List<String> titles = new ArrayList<>();
        for (String title : new String[]{"Продавец-консультант", "Кассир", "Курьер"}) {
            if (AppDriver.texts(home).contains(title)) titles.add(title);
        }
        return titles;
    }

    private static <T extends View> T findShown(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && root.isShown() && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findShown(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the filters from the feed's filter bar, lets the user set them, applies them and hands the answer back to the home. */
    private static void filterFeed(Activity home, java.util.function.Consumer<Activity> setFilters) throws Exception {
        TextView open = AppDriver.await(() -> findShown(home.getWindow().getDecorView(), TextView.class,
                v -> v.hasOnClickListeners() && v.getText().toString().startsWith(home.getString(R.string.filtersButtonLabel))));
        AppDriver.tap(open);
        Intent filtersIntent = Started.awaitActivity(FilterJobsActivity.class);
        Activity filters = AppDriver.start(filtersIntent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        setFilters.accept(filters);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(filters.findViewById(R.id.settingsButton));
        shadowOf(home).receiveResult(filtersIntent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
    }

    @Test
    public void partTimeNoExperienceAndMonthlySalaryFiltersChangeWhatTheFeedLists() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        AppDriver.await(() -> feedTitles(home).contains("Продавец-консультант") ? Boolean.TRUE : null);

        filterFeed(home, filters -> AppDriver.tap(filters.findViewById(R.id.wifiSwitch)));
        AppDriver.await(() -> feedTitles(home).equals(List.of("Кассир")) ? Boolean.TRUE : null);

        // no experience with a monthly salary: the courier is paid by the day
        filterFeed(home, filters -> {
            AppDriver.tap(filters.findViewById(R.id.wifiSwitch));
            AppDriver.tap(filters.findViewById(R.id.darkModeSwitch));
            AppDriver.tap(filters.findViewById(R.id.languageValue));
            // the salary slider is dragged, not tapped
            ((Slider) filters.findViewById(R.id.fontSlider)).setValue(4);
        });
        AppDriver.await(() -> feedTitles(home).equals(List.of("Продавец-консультант")) ? Boolean.TRUE : null);
    }
}

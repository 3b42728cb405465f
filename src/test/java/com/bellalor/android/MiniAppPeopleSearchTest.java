/*
 * Drives the people search screen inside a host activity against the default API bridge, whose
 * user search fails and is wrapped to record each query. RxJava's computation scheduler is swapped
 * for a TestScheduler, so timed search work runs only when a test advances it. The main looper is
 * idled by hand after each step. One test types a query and checks the list's error state. The
 * other opens the parameter sheet through the search field's button, applies a city, reopens the
 * sheet and clears it. sheet and sheetView look up the showing dialog on each call, so they always
 * reflect the current one.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.peoplesearch.PeopleSearchFragment;
import app.superapp.api.AppServices;
import app.superapp.api.DefaultApiBridge;
import app.superapp.api.UsersBridge;
import com.vk.internal.core.ui.search.BaseVkSearchView;
import com.vk.lists.RecyclerPaginatedView;
import com.vk.search.view.VkPeopleSearchParamsView;
import com.vk.superapp.api.dto.identity.WebCity;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The SDK's people search: the offline search shows the list's error state, and the parameter sheet applies and clears its filters. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPeopleSearchTest {

    /**
     * Virtual clock that stands in for every computation scheduler; its time moves only through
     * advanceTimeBy.
     */
    private final TestScheduler debounce = new TestScheduler();
    private AppCompatActivity host;
    private PeopleSearchFragment screen;
    /**
     * Queries in the order the wrapped search received them; test instances are not reused across
     * tests, so it starts empty each time.
     */
    private final List<String> queries = new ArrayList<>();

    @Before
    public void openScreen() {
        // The handler is installed before the fragment exists, so timed RxJava operators created
        // by the screen pick up the test scheduler instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> debounce);
        AppServices.setApi(new DefaultApiBridge() {
            @Override
            public UsersBridge getUsers() {
                // The default bridge's users service is wrapped: each search records its query,
                // then delegates unchanged with all ten arguments.
                UsersBridge offline = super.getUsers();
                return (token, query, count, offset, cityId, countryId, education, sex, status, position) -> {
                    queries.add(query);
                    return offline.searchUsers(token, query, count, offset, cityId, countryId, education, sex, status, position);
                };
            }
        });
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs onCreate, so the views are inflated with the app's
        // theme.
        controller.get().setTheme(R.style.AppTheme);
        host = controller.setup().get();
        screen = new PeopleSearchFragment();
        screen.setArguments(PeopleSearchFragment.Companion.createArgs("token"));
        // commitNow attaches the fragment synchronously, so its views exist before the looper is
        // idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Lets the screen's posted startup work run, up to 400 ms of main-looper time.
        idle(Duration.ofMillis(400));
    }

    @After
    public void reset() {
        // Restores RxJava's default schedulers, so the test scheduler does not leak into later
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void typedQueryShowsOfflineError() {
        RecyclerPaginatedView list = host.findViewById(R.id.people_search_list);
        BaseVkSearchView search = host.findViewById(R.id.people_search_view);

        search.setQuery("anna");
        // Moves the virtual clock 200 ms, releasing the search that was held back after setQuery;
        // the main looper is then idled to deliver its result.
        debounce.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        // The empty query comes first, from a search made before anything was typed; "anna" is the
        // only search the typing triggered.
        assertEquals(Arrays.asList("", "anna"), queries);
        assertEquals(View.VISIBLE, list.getErrorView().getVisibility());
        assertEquals(View.GONE, list.getRecyclerView().getVisibility());
        // With the search failing, the error view replaces the recycler, and the adapter holds no
        // items.
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void sheetAppliesAndClearsParams() {
        VkPeopleSearchParamsView params = openSheet();
        // The clear control is found by its label; it must be fetched while the sheet is open.
        TextView clear = (TextView) findByText(sheetView(), host.getString(R.string.endText));

        WebCity city = new WebCity(1, "Kazan", null, null, false);
        // The city is set on the sheet's params object directly, and refreshViews makes the sheet
        // redraw from it; that is what makes the clear control appear.
        params.getSearchParams().setCity(city);
        params.refreshViews();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, clear.getVisibility());

        findByText(sheetView(), host.getString(R.string.people_search_params_apply)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Applying closes the sheet; the screen then shows the params bar with the chosen city's
        // name.
        assertNull(sheet());
        assertEquals(View.VISIBLE, host.findViewById(R.id.people_search_params).getVisibility());
        assertEquals("Kazan", ((TextView) host.findViewById(R.id.people_search_params_text)).getText().toString());

        params = openSheet();
        // The reopened sheet starts from the applied params, so city id 1 comes back.
        assertEquals(1, params.getSearchParams().getCityId());
        findByText(sheetView(), host.getString(R.string.endText)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(params.getSearchParams().isEmpty());
        // After clearing, the params are empty and the clear label is hidden again; the sheet is
        // still open, so sheetView still works.
        assertEquals(View.GONE, findByText(sheetView(), host.getString(R.string.endText)).getVisibility());
    }

    /** Opens the sheet with the search field's params button, as the user does. */
    private VkPeopleSearchParamsView openSheet() {
        BaseVkSearchView search = host.findViewById(R.id.people_search_view);
        findByDescription(search, host.getString(R.string.people_search_params_description)).performClick();
        idle(Duration.ofMillis(100));
        View root = sheetView();
        VkPeopleSearchParamsView params = AppDriver.find(root, VkPeopleSearchParamsView.class);
        assertNotNull(params);
        return params;
    }

    /**
     * Returns the first child fragment of the screen that is a DialogFragment with a showing
     * dialog, or null when none is open.
     */
    private DialogFragment sheet() {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Callers use it only while a sheet is showing; with none, sheet() returns null and this chain
     * throws.
     */
    private View sheetView() {
        return sheet().getDialog().getWindow().getDecorView();
    }

    /**
     * Runs main-looper tasks due within the given span of Robolectric's clock.
     */
    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Depth-first search that checks a view before its children, in child order, and returns the
     * first TextView whose full text equals the given text, or null.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first walk, matching on content description; String.valueOf turns a missing
     * description into "null", so such views match only that exact text.
     */
    private static View findByDescription(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByDescription(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Runs the app under Robolectric against the server that AppDriver.server() starts, and checks
 * where a map choice takes effect. The feed's location line opens MapActivity, and a drag moves
 * the picked point. The test waits for that point's address, hands the picker's result back to the
 * caller by hand, and then reads the server's request log or the API to see what was used.
 * openPickerFromFeed and choosePoint hold the order the picker tests need: wait for the feed, tap
 * the place line, pick in the dialog, start the picker, pan, confirm. Other tests cover the metro
 * tab, the feed's map sheet and the similar-vacancies map.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.candidate.ui.activity.SimilarVacanciesMapActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.ui.activity.MapActivity;
import com.bellalor.core.ui.widget.StaticMapView;
import com.google.android.material.tabs.TabLayout;

import deeplink.DeepLinksHandler;

import java.util.List;

import maps.wrapper.LatLng;
import maps.wrapper.StandInMapView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The map: a point chosen on it for the feed and for the company editor, the metro picker, the similar vacancies on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MapTest {

    /**
     * Runs once before any test in the class, so the server the tests talk to and log against is
     * up before the first activity launches.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** The app keeps the feed's choice of place for the whole process (UserLocation): each test starts, as a new install, from the device's location. */
    @Before
    public void searchFromTheDevicesLocation() {
        // Both setters are static calls, so their values outlive a single test. Resetting them
        // here gives every test the same starting place on the feed's location line.
        UserLocation.setChooseLocation(false);
        UserLocation.setUseCurrentLocation(true);
    }

    /** Opens the map picker from the feed's location line by the dialog's "Choose on map", once the feed lists the vacancy and the line reads the place. */
    private static Intent openPickerFromFeed(Activity home, String vacancy, String place) throws Exception {
        // Searches start from the window's decor view, so every view in the home activity's window
        // is in reach.
        View root = home.getWindow().getDecorView();
        // Waiting for the vacancy first means the feed has loaded before its location line is
        // tapped; the returned view is not used.
        AppDriver.await(() -> AppDriver.findText(root, vacancy));
        // The lambda returns null until a found line's whole text equals the place, so a line
        // whose text only partly matches is not tapped yet.
        AppDriver.tap(AppDriver.await(() -> {
            TextView line = AppDriver.findText(root, place);
            return line != null && place.contentEquals(line.getText()) ? line : null;
        }));
        // The intent is returned rather than a started activity so the caller can start it and
        // later pass the very same intent to receiveResult.
        AppDriver.pick(1);
        return Started.awaitActivity(MapActivity.class);
    }

    /** Pans the picker's map by a drag, waits for the address of the new point and confirms it; returns the point. */
    private static LatLng choosePoint(Activity map, String before, float dx, float dy, String after) throws Exception {
        // The address is read before and after the drag: the first wait lets the map settle on its
        // start point, so the later change is the drag's doing.
        TextView address = map.findViewById(R.id.addressEditText);
        // startsWith lets the starting address carry extra text after the given prefix, while the
        // address after the drag must match exactly.
        AppDriver.await(() -> address.getText().toString().startsWith(before) ? Boolean.TRUE : null);
        AppDriver.drag(map.findViewById(R.id.mapContainer), dx, dy);
        AppDriver.await(() -> address.getText().toString().equals(after) ? Boolean.TRUE : null);
        // Confirming must finish with RESULT_OK and put the point under RESULT_LAT_LNG; callers
        // compare that point against the server's requests.
        AppDriver.tap(map.findViewById(R.id.fab));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        return shadowOf(map).getResultIntent().getParcelableExtra("RESULT_LAT_LNG");
    }

    @Test
    public void pointChosenOnTheMapIsWhereTheFeedSearches() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        Intent mapIntent = openPickerFromFeed(home, "Продавец-консультант", "Тверская улица");
        Activity map = AppDriver.start(mapIntent);
        // Dragging by -400, 430 pixels moves the map's centre onto another street, whose address
        // is awaited before the point is confirmed.
        LatLng chosen = choosePoint(map, "Тверская улица", -400, 430, "улица Большая Лубянка");
        // The wait below reads this list again after the result is delivered, so the test relies
        // on it gaining the requests made later.
        List<String> log = AppDriver.serverLog();
        // Robolectric does not carry the picker's finish back to the feed, so the picker's code
        // and intent are passed to the feed by hand.
        shadowOf(home).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // Coordinates are matched as Java prints doubles, between '&lat=', '&long=' and a closing
        // '&'. Without that closing '&', a request with long=37.61 would also match a chosen 37.6.
        AppDriver.await(() -> log.stream().anyMatch(line -> line.startsWith("GET /api/v5/jobs/search?")
                && line.contains("&lat=" + chosen.latitude + "&long=" + chosen.longitude + "&")) ? Boolean.TRUE : null);
    }

    @Test
    public void companyAddressChosenOnTheMapIsSaved() throws Exception {
        AppDriver.locateInMoscow();
        // Signing in with a phone account instead of launching the candidate feed gives the
        // profile that the recruiter settings link opens.
        AppDriver.signInByPhone("79990000003");
        Application app = App.getInstance();
        // handleDeepLink must accept the link; it starts the settings screen through the
        // application, so the started intent is read from the application's shadow.
        assertTrue(DeepLinksHandler.handleDeepLink(app, Uri.parse("https://bellalor.example/recruiter_profile_settings"), true));
        Activity settings = AppDriver.start(shadowOf(app).getNextStartedActivity());
        AppDriver.tap(settings.findViewById(R.id.subtitle_text));
        Activity company = AppDriver.start(shadowOf(settings).getNextStartedActivity());
        // Entry 1 of the card's dialog makes the company screen start the map for a result. Taking
        // it from getNextStartedActivityForResult keeps the intent for receiveResult below.
        AppDriver.tap(company.findViewById(R.id.cardLayout));
        AppDriver.pick(1);
        ShadowActivity.IntentForResult mapIntent = AppDriver.await(() -> shadowOf(company).getNextStartedActivityForResult());
        Activity map = AppDriver.start(mapIntent.intent);
        // the company has no address yet: the map opens far out, and the user goes to where the device is first
        AppDriver.tap(map.findViewById(R.id.myLocationButton));
        // Before and after are the same text: the 300, 300 drag must leave the map on the same
        // address, so the confirmed point is near the device.
        LatLng chosen = choosePoint(map, "Тверская улица, 7", 300, 300, "Тверская улица, 7");
        shadowOf(company).receiveResult(mapIntent.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppDriver.tap(company.findViewById(R.id.actionButton));
        // The profile is polled until its latitude equals the chosen one exactly (==, no
        // tolerance), since the save completes some time after the tap. An IOException fails the
        // test instead of retrying.
        MyRecruiter saved = AppDriver.await(() -> {
            try {
                MyRecruiter r = ApiServiceProvider.getService().getMyCandidateOrRecruiter("603").execute().body().recruiter;
                return r.lat == chosen.latitude ? r : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // Delta 0: the longitude must come back from the server unchanged, as the latitude did in
        // the wait above.
        assertEquals(chosen.longitude, saved.longitude, 0);
        assertEquals("Тверская улица, 7", saved.address);
    }

    /** The shown row of the station in the picker's list, or null. */
    private static CheckedTextView station(RecyclerView stations, String name) {
        // Only laid-out children are checked, so a station scrolled out of view gives null.
        // isShown skips attached rows that are hidden.
        for (int i = 0; i < stations.getChildCount(); i++) {
            CheckedTextView row = AppDriver.find(stations.getChildAt(i), CheckedTextView.class);
            if (row != null && row.isShown() && row.getText().toString().startsWith(name)) return row;
        }
        return null;
    }

    @Test
    public void metroStationsCheckedOnThePickerAreWhereTheFeedSearchesUntilAPointIsChosenAfterThem() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        Intent mapIntent = openPickerFromFeed(home, "Продавец-консультант", "Тверская улица");
        Activity map = AppDriver.start(mapIntent);
        TabLayout.Tab metro = ((TabLayout) map.findViewById(R.id.tabs)).getTabAt(1);
        // The metro tab is awaited until it is enabled, since a tap on a disabled tab would do
        // nothing.
        AppDriver.await(() -> metro.view.isEnabled() ? Boolean.TRUE : null);
        AppDriver.tap(metro.view);
        RecyclerView stations = map.findViewById(R.id.recyclerView);
        CheckedTextView paveletskaya = AppDriver.await(() -> station(stations, "Павелецкая"));
        View select = map.findViewById(R.id.selectMetrosButton);
        // Before any station is checked, the select button must be hidden and the station's row
        // unchecked.
        assertTrue(!select.isShown() && !paveletskaya.isChecked());
        AppDriver.tap(paveletskaya);
        // the row is drawn anew, checked, with its mark
        CheckedTextView checked = AppDriver.await(() -> station(stations, "Павелецкая").isChecked() ? station(stations, "Павелецкая") : null);
        // A checked row must also draw its check mark, not just report isChecked.
        assertNotNull(checked.getCheckMarkDrawable());
        // Here the picker finishes through the select button instead of the FAB, and its result is
        // handed to the feed the same way.
        AppDriver.tap(select);
        shadowOf(home).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // the feed searches again, now by the station: only the vacancy at Павелецкая stays
        View feed = home.getWindow().getDecorView();
        // Both conditions are required, one vacancy gone and the other present, so a feed still
        // showing its earlier results does not pass.
        AppDriver.await(() -> AppDriver.findText(feed, "Продавец-консультант") == null && AppDriver.findText(feed, "Курьер") != null ? Boolean.TRUE : null);

        // the picker again: on the map tab the stations are reset and a point is chosen, which the feed then searches alone
        Intent again = openPickerFromFeed(home, "Курьер", "Павелецкая");
        Activity picker = AppDriver.start(again);
        AppDriver.tap(((TabLayout) picker.findViewById(R.id.tabs)).getTabAt(0).view);
        AppDriver.tap(picker.findViewById(R.id.placeholderResetMetrosButton));
        // With the stations in effect, the address before the drag only has to start with the
        // city's name.
        LatLng chosen = choosePoint(picker, "Москва", -400, 430, "улица Большая Лубянка");
        List<String> log = AppDriver.serverLog();
        shadowOf(home).receiveResult(again, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.await(() -> AppDriver.findText(feed, "Продавец-консультант"));
        // log.toString() is the failure message, so a failing run prints every request. The search
        // must carry the chosen point and no metro parameter. This is a plain assert, not a wait,
        // so the request must already be logged once the feed shows its vacancy.
        assertTrue(log.toString(), log.stream().anyMatch(line -> line.startsWith("GET /api/v5/jobs/search?")
                && line.contains("&lat=" + chosen.latitude + "&long=" + chosen.longitude + "&") && !line.contains("metro=")));
    }

    @Test
    public void feedsMapListsEveryVacancyOfItsArea() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        View root = home.getWindow().getDecorView();
        AppDriver.await(() -> AppDriver.findText(root, "Продавец-консультант"));
        AppDriver.tap(AppDriver.await(() -> AppDriver.shown(home.findViewById(R.id.mapToggleButtonId))));

        // the three Moscow vacancies are in the map's area: its sheet counts them and, opened, lists each
        String three = home.getResources().getQuantityString(R.plurals.vacanciesCount, 3, 3);
        TextView sheet = AppDriver.await(() -> AppDriver.findText(root, three));
        AppDriver.tap(sheet);
        // The list is looked for under the sheet text's parent, inside the sheet the count belongs
        // to.
        RecyclerView list = AppDriver.find((View) sheet.getParent(), RecyclerView.class);
        for (String vacancy : new String[]{"Продавец-консультант", "Кассир", "Курьер"}) {
            // RecyclerView lays out only rows near its scroll position, so each retry scrolls one
            // row further and wraps with %: with 3 items it goes 0, 1, 2, 0 and so on. Math.max(1,
            // …) avoids % 0 while the adapter is empty. The counter is a one-element array because
            // a lambda can capture only effectively final locals.
            int[] row = {0};
            AppDriver.await(() -> {
                list.scrollToPosition(row[0]++ % Math.max(1, list.getAdapter().getItemCount()));
                return AppDriver.findText(list, vacancy);
            });
        }
    }

    @Test
    public void similarVacanciesMapShowsTheVacanciesNearOneAndOpensThem() throws Exception {
        Activity home = AppDriver.launchCandidateInMoscow();
        View card = AppDriver.await(() -> AppDriver.findText(home.getWindow().getDecorView(), "Продавец-консультант"));
        while (card.getId() != R.id.cardLayout) card = (View) card.getParent();
        AppDriver.tap(card);
        Activity vacancy = AppDriver.start(Started.awaitActivity(VacancyForCandidateActivity.class));
        RecyclerView page = AppDriver.await(() -> vacancy.findViewById(R.id.recycler_view));
        AppDriver.tap(AppDriver.await(() -> {
            StaticMapView shown = AppDriver.find(page, StaticMapView.class);
            // Each miss scrolls down by a third of the page's height before the next try: a 1200
            // px page moves 400 px per try until the static map is shown.
            if (shown == null || !shown.isShown()) page.scrollBy(0, page.getHeight() / 3);
            return shown != null && shown.isShown() ? shown : null;
        }));
        Activity similar = AppDriver.start(Started.awaitActivity(SimilarVacanciesMapActivity.class));

        // the map around the vacancy: the markers of the two vacancies near it (its own at Тверская, Лубянка east of it) and its pin
        ViewGroup map = AppDriver.find(similar.getWindow().getDecorView(), StandInMapView.class);
        String two = similar.getResources().getQuantityString(R.plurals.vacanciesCount, 2, 2);
        AppDriver.await(() -> AppDriver.findText(similar.getWindow().getDecorView(), two) != null && map.getChildCount() == 3 ? Boolean.TRUE : null);
        // The easternmost child is picked by horizontal centre, translationX plus half the width.
        // A marker at 100 with width 40 (centre 120) beats one at 90 with width 20 (centre 100).
        View east = map.getChildAt(0);
        for (int i = 1; i < map.getChildCount(); i++) {
            View marker = map.getChildAt(i);
            if (marker.getTranslationX() + marker.getWidth() / 2f > east.getTranslationX() + east.getWidth() / 2f) east = marker;
        }
        AppDriver.tap(east);
        Activity opened = AppDriver.start(Started.awaitActivity(VacancyForCandidateActivity.class));
        // The opened page must show the other vacancy's title and not the title of the vacancy the
        // map was opened from.
        AppDriver.await(() -> AppDriver.texts(opened).contains("Кассир") ? Boolean.TRUE : null);
        assertNull(AppDriver.findText(opened.getWindow().getDecorView(), "Продавец-консультант"));
    }
}

/*
 * Drives the recruiter's vacancy editor from start to finish: the add button of the vacancies
 * page, the editor, its child screens for title, profession, location and salary, and the
 * promotion offer shown after saving. Each child screen is found with awaitStarted and started
 * through AppDriver.start, and its result is handed back to the editor by hand with receiveResult,
 * as Robolectric does not route results between activities. Saved vacancies are read back from the
 * server through ApiServiceProvider, so the assertions check stored values, not just what the
 * screen shows. All taps go through the local tap, and each test starts from the state set in the
 * @Before method.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.recruter.ui.activity.JobPromotionActivity;
import com.bellalor.android.recruter.ui.activity.SalaryActivity;
import com.bellalor.android.recruter.ui.activity.VacancyEditActivity;
import com.bellalor.core.data.local.Salary;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.ui.activity.ChooseSpecialtyActivity;
import com.bellalor.core.ui.activity.EditTextActivity;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.util.TextHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import recruiter.RecruiterRequestHub;

/** The recruiter's vacancy editor and its salary screen, opened from the "+" of the vacancies page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RecruiterEditorTest {

    /**
     * Starts the app's server once for all tests of the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * The app closes the editor after 30.04.2022 (ExperimentManager.isAfterApril2022Cutoff), and that check
     * stays in force in the app; these tests begin behind it, with a manager whose date has not come.
     */
    @Before
    public void beforeTheCutoffAtTheShop() throws Exception {
        // a new app process: the static request hub (it caches the recruiter status) starts empty
        Field hub = RecruiterRequestHub.class.getDeclaredField("instance2");
        // The field is set through reflection; a null receiver suits a static field.
        hub.setAccessible(true);
        hub.set(null, null);
        // Places each test before the cutoff; the last test moves past it.
        AppDriver.behindTheCutoff(true);
        Application app = ApplicationProvider.getApplicationContext();
        // The location row used in fill needs a device location, so both permissions are granted
        // and a GPS fix is simulated with the current time.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7585);
        here.setLongitude(37.6130);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @Test
    public void twoNewVacanciesWithSalariesAreSavedAndListed() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));

        // The intent is kept because backToHome needs it to hand the editor's result back to the
        // page.
        Intent open = openEditor(home);
        Activity editor = AppDriver.start(open);
        setTitle(editor, "Мерчендайзер в магазин");
        fill(editor, "Кассир", "Выкладка товара, график 5/2.");
        Activity salary = openSalary(editor);
        ((TextView) salary.findViewById(R.id.suffix_edit_one)).setText("50000");
        ((TextView) salary.findViewById(R.id.suffix_edit_two)).setText("60000");
        View save = salary.findViewById(R.id.submit_button);
        // With both amounts typed but no period chosen, saving stays off; choosing the third
        // period turns it on.
        assertFalse(save.isEnabled());
        tap(salary.findViewById(R.id.suffix_third_text));
        assertTrue(save.isEnabled());
        Salary chosen = closeSalary(editor, salary);
        // 50000 and 60000 with the third period come back as "50000 60000 monthly".
        assertEquals("50000 60000 monthly", chosen.getSalaryFrom() + " " + chosen.getSalaryTo() + " " + chosen.getSalaryPeriod());

        // the range is edited: the screen shows it as it was saved, and hands back the edited one
        salary = openSalary(editor);
        // The saved amount is shown grouped, as formatGrouped renders it, not as the raw digits
        // typed.
        assertEquals(TextHelper.formatGrouped(50000), ((TextView) salary.findViewById(R.id.suffix_edit_one)).getText().toString());
        assertTrue(salary.findViewById(R.id.suffix_third_text).isSelected());
        ((TextView) salary.findViewById(R.id.suffix_edit_two)).setText("65000");
        chosen = closeSalary(editor, salary);
        assertEquals("50000 65000", chosen.getSalaryFrom() + " " + chosen.getSalaryTo());
        JobForRecruiter first = saveAndAwaitPromotion(editor);
        // The vacancy read back from the server keeps the edited upper bound, 65000, not the first
        // 60000.
        assertEquals("Мерчендайзер в магазин 50000 65000 monthly", first.title + " " + first.salaryFrom + " " + first.salaryTo + " " + first.salaryPeriod);
        backToHome(home, open, editor);

        open = openEditor(home);
        editor = AppDriver.start(open);
        setTitle(editor, "Курьер на велосипеде");
        fill(editor, "Курьер", "Доставка заказов по району.");
        salary = openSalary(editor);
        ((TextView) salary.findViewById(R.id.suffix_edit_one)).setText("3000");
        // Only the lower amount is typed and the first period is chosen, so the vacancy is stored
        // as "3000 null daily".
        tap(salary.findViewById(R.id.suffix_first_text));
        closeSalary(editor, salary);
        JobForRecruiter second = saveAndAwaitPromotion(editor);
        assertEquals("3000 null daily", second.salaryFrom + " " + second.salaryTo + " " + second.salaryPeriod);
        backToHome(home, open, editor);

        // both wait for payment: the page's tab of unpaid vacancies lists them under their professions
        TabLayout tabs = find(home.getWindow().getDecorView(), TabLayout.class);
        // The first child of the TabLayout holds the tab views; index 2 is the third tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        // Waits until exactly two texts name either profession.
        AppDriver.await(() -> AppDriver.texts(home).stream().filter(t -> t.contains("Кассир") || t.contains("Курьер")).count() == 2 ? Boolean.TRUE : null);
    }

    @Test
    public void aVacancyWithAnEmptyTitleIsRefused() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000003"));
        // The count comes from the server (first page, up to 50 jobs), so a rejected save can be
        // checked against it afterwards.
        int before = ApiServiceProvider.getService().getJobsForRecruiter("all", 1, 50).execute().body().jobs.size();
        Activity editor = AppDriver.start(openEditor(home));
        setTitle(editor, "");
        fill(editor, "Повар", "Приготовление блюд домашней кухни.");
        scrollToEnd(editor);
        tap(editor.findViewById(R.id.actionButton));
        String refusal = "Укажите название вакансии";
        AppDriver.await(() -> AppDriver.texts(editor).contains(refusal) ? Boolean.TRUE : null);
        // The editor stays open and the server's count is unchanged: nothing was created.
        assertFalse(editor.isFinishing());
        assertEquals(before, ApiServiceProvider.getService().getJobsForRecruiter("all", 1, 50).execute().body().jobs.size());
    }

    @Test
    public void aSalarysPeriodStaysChosenWhenItsScreenIsTurned() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000003"));
        Activity editor = AppDriver.start(openEditor(home));
        tap(editor.findViewById(R.id.detailsContainer));
        // Built through a controller, unlike the other screens, so that it can be recreated; setup
        // brings it to the resumed state.
        ActivityController<SalaryActivity> screen = Robolectric.buildActivity(SalaryActivity.class, awaitStarted(editor, SalaryActivity.class)).setup();
        ((TextView) screen.get().findViewById(R.id.suffix_edit_one)).setText("3000");
        tap(screen.get().findViewById(R.id.suffix_first_text));
        // turned, the screen is made anew from its saved state and hands back the chosen period
        Activity salary = screen.recreate().get();
        assertTrue(salary.findViewById(R.id.suffix_first_text).isSelected());
        // closeSalary hands the result back through the recreated screen's intent.
        Salary chosen = closeSalary(editor, salary);
        assertEquals("3000 daily", chosen.getSalaryFrom() + " " + chosen.getSalaryPeriod());
    }

    @Test
    public void afterTheCutoffTheAddButtonStaysOff() throws Exception {
        AppDriver.behindTheCutoff(false);
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        // Past the cutoff, the add button is found but stays disabled.
        assertFalse(addButton(home).isEnabled());
    }

    /** The "+" of the vacancies page opens the editor for a new vacancy. */
    private static Intent openEditor(Activity home) throws Exception {
        View add = addButton(home);
        assertTrue(add.isEnabled());
        tap(add);
        Intent open = AppDriver.await(() -> shadowOf(home).getNextStartedActivityForResult()).intent;
        assertEquals(VacancyEditActivity.class.getName(), open.getComponent().getClassName());
        // No vacancy extra means the editor opens for a new vacancy rather than an edit.
        assertNull(open.getParcelableExtra("EXTRA_VACANCY_INPUT"));
        return open;
    }

    private static View addButton(Activity home) throws Exception {
        // Takes the first shown Toolbar in the page's view tree, waiting until one is laid out.
        Toolbar toolbar = AppDriver.await(() -> find(home.getWindow().getDecorView(), Toolbar.class));
        return AppDriver.await(() -> {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // The first shown toolbar child with a click listener is taken as the "+"; a
                // change in the toolbar's children would change which view that is.
                if (toolbar.getChildAt(i).hasOnClickListeners() && toolbar.getChildAt(i).isShown()) return toolbar.getChildAt(i);
            }
            return null;
        });
    }

    /** The title row opens the text editor; the typed title comes back to the row. */
    private static void setTitle(Activity editor, String text) throws Exception {
        tap(editor.findViewById(R.id.optionsContainer));
        Intent edit = awaitStarted(editor, EditTextActivity.class);
        Activity title = AppDriver.start(edit);
        ((TextView) title.findViewById(R.id.editText)).setText(text);
        tap(title.findViewById(R.id.fab));
        // Hands the text editor's result code and intent back to the vacancy editor, which then
        // shows the title.
        shadowOf(editor).receiveResult(edit, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
        // The row shows the typed text as it is, including the empty title of the refusal test.
        assertEquals(text, ((TextView) editor.findViewById(R.id.hintText)).getText().toString());
    }

    /** The profession from the list, the description, and the device's location from the location row's chooser. */
    private static void fill(Activity editor, String profession, String description) throws Exception {
        tap(editor.findViewById(R.id.footerContainer));
        Intent choose = awaitStarted(editor, ChooseSpecialtyActivity.class);
        Activity specialty = AppDriver.start(choose);
        // Waits for the profession's text in the list, then the next line climbs to the nearest
        // ancestor with a click listener, the row a user taps.
        View row = AppDriver.await(() -> AppDriver.findText(specialty.getWindow().getDecorView(), profession));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        shadowOf(editor).receiveResult(choose, shadowOf(specialty).getResultCode(), shadowOf(specialty).getResultIntent());
        assertEquals(profession, ((TextView) editor.findViewById(R.id.footerText)).getText().toString());

        ((TextView) editor.findViewById(R.id.bioInput)).setText(description);
        tap(editor.findViewById(R.id.listContainer));
        // Picks the first entry of the chooser that the location row opens.
        AppDriver.pick(0);
        TextView located = editor.findViewById(R.id.valueFour);
        // The row's value turns into the "change" label once a location is set, which marks the
        // location as filled.
        AppDriver.await(() -> editor.getString(R.string.change).contentEquals(located.getText()) ? Boolean.TRUE : null);
    }

    private static Activity openSalary(Activity editor) throws Exception {
        tap(editor.findViewById(R.id.detailsContainer));
        return AppDriver.start(awaitStarted(editor, SalaryActivity.class));
    }

    private static Salary closeSalary(Activity editor, Activity salary) {
        tap(salary.findViewById(R.id.submit_button));
        // Submitting must finish the screen before its result is read.
        assertTrue(salary.isFinishing());
        shadowOf(editor).receiveResult(salary.getIntent(), shadowOf(salary).getResultCode(), shadowOf(salary).getResultIntent());
        Salary chosen = shadowOf(salary).getResultIntent().getParcelableExtra("EXTRA_SALARY_OUTPUT");
        // The editor's salary row shows the returned salary formatted as getFormattedSalary gives
        // it.
        assertEquals(chosen.getFormattedSalary(), ((TextView) editor.findViewById(R.id.valueThree)).getText().toString());
        return chosen;
    }

    /** Save creates the vacancy on the server and offers its promotion at the seed's prices, which the user leaves. */
    private static JobForRecruiter saveAndAwaitPromotion(Activity editor) throws Exception {
        // The save button sits at the end of the scroll content, so the editor is scrolled there
        // first.
        scrollToEnd(editor);
        tap(editor.findViewById(R.id.actionButton));
        Intent offer = awaitStarted(editor, JobPromotionActivity.class);
        Activity promotion = AppDriver.start(offer);
        // the options at the seed's prices: a refresh for 190, a highlight for 290 (kopecks 19000 and 29000)
        List<String> prices = List.of(promotion.getString(R.string.JobPrice, TextHelper.formatCents(19000)), promotion.getString(R.string.JobPrice, TextHelper.formatCents(29000)));
        AppDriver.await(() -> AppDriver.texts(promotion).containsAll(prices) ? Boolean.TRUE : null);
        // Back asks for confirmation; the dialog's close button then leaves the offer.
        promotion.onBackPressed();
        View leave = AppDriver.await(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.closeButton));
        tap(leave);
        assertTrue(promotion.isFinishing());
        shadowOf(editor).receiveResult(offer, shadowOf(promotion).getResultCode(), shadowOf(promotion).getResultIntent());
        // The offer's intent carries the saved vacancy, whose jobId is used to read it back from
        // the server.
        JobForRecruiter offered = offer.getParcelableExtra("EXTRA_VACANCY_INPUT");
        return ApiServiceProvider.getService().getRecruiterJob(offered.jobId).execute().body().job;
    }

    /** The user leaves the editor for the vacancies page. */
    private static void backToHome(Activity home, Intent open, Activity editor) {
        // Back finishes the editor, and its result is passed to the page with the intent that
        // opened it.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        shadowOf(home).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The screen of the type that the activity asked for last (the app's other starts are passed over). */
    private static Intent awaitStarted(Activity from, Class<? extends Activity> type) throws InterruptedException {
        return AppDriver.await(() -> {
            // Started intents are taken in order until one targets the type; those passed over are
            // consumed and will not be seen by a later call.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (type.getName().equals(next.intent.getComponent().getClassName())) return next.intent;
            }
            return null;
        });
    }

    private static void scrollToEnd(Activity editor) {
        ((NestedScrollView) editor.findViewById(R.id.scrollContent)).fullScroll(View.FOCUS_DOWN);
        // Lets a second of main-looper time pass so the scroll settles before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A tap as a user's (AppDriver.tap), a second after the last one: the app drops quicker ones. */
    private static void tap(View view) {
        // Waiting a second of main-looper time before the tap keeps it from being dropped as a
        // quick repeat; idling afterwards runs the work the tap posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(view);
        ShadowLooper.idleMainLooper();
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first: returns the first shown view of the type, or null when none is shown;
        // hidden views and their children are passed over only if they are themselves of the type,
        // since groups are still searched.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

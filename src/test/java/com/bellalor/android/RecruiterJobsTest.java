/*
 * Drives the recruiter side of the app end to end under Robolectric: each test signs in through
 * AppDriver, opens real screens, taps views, then checks both the UI and the server that
 * AppDriver.server() starts once for the class. Many tests first sign in as a candidate to send an
 * application, then switch to a recruiter account so the recruiter screens have data to show. UI
 * waits go through AppDriver.await, whose supplier returns null while the expected state is not
 * reached, and server state is read with synchronous Retrofit calls from ApiServiceProvider,
 * wrapped by recruiterJob, recruiter and application. Static app caches are reset before every
 * test, while server data persists from test to test. Shared helpers open a vacancy from its row
 * menu, the vacancy's promote sheet and a candidate from the candidates tab.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
import com.bellalor.android.recruter.ui.activity.CandidateActivity;
import com.bellalor.android.recruter.ui.activity.ChatActivity;
import com.bellalor.android.recruter.ui.activity.EditRecruiterCompanyActivity;
import com.bellalor.android.recruter.ui.activity.EnterPhoneNumberActivity;
import com.bellalor.android.recruter.ui.activity.JobPromotionActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterSettingsContactsActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterVasConstructorActivity;
import com.bellalor.android.recruter.ui.activity.VacancyForRecruiterActivity;
import com.bellalor.android.recruter.ui.activity.VacancyTypeActivity;
import com.bellalor.android.recruter.ui.activity.WorkerActiveJobApplicationsActivity;
import com.bellalor.android.recruter.ui.view.WorkersPageView;
import com.bellalor.android.ui.activity.RecruiterMainActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.local.RecruiterSettings;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.request.ApplicationRequest;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.request.RecruiterUser;
import com.bellalor.core.data.remote.model.request.RecruiterUserRequest;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.activity.EditTextActivity;
import com.bellalor.core.ui.activity.MapActivity;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.worker.PdfDownloadWorker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import deeplink.DeepLinksHandler;
import kotlin.Pair;
import adapter.ApplicationForRecruiterAdapter;
import app.pay.ApplicationsLoader;
import app.pay.CandidateViewsLoader;
import app.pay.VacancyAppliedLoader;
import recruiter.RecruiterRequestHub;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

/** The recruiter's screens: vacancies, candidates, paid services and settings. */
@RunWith(RobolectricTestRunner.class)
public class RecruiterJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, so every test talks to the same server and sees what
        // earlier tests left on it, such as applications already sent; expected counts below are
        // read from the server's answers, and lists are checked by containment, not exact
        // contents.
        AppDriver.server();
    }

    /**
     * Each test runs as a new app process would: the static request hub (it caches the recruiter status),
     * the experiment manager (it holds the April-2022 cutoff) and the candidate search's static settings
     * and results start empty.
     */
    @Before
    public void newRequestHub() throws Exception {
        // getDeclaredField needs the exact private name: if the hub's static field is renamed this
        // throws NoSuchFieldException and every test fails in setup. Nulling the static field is
        // what lets each test start without the recruiter status a previous test cached in the
        // hub.
        Field hub = RecruiterRequestHub.class.getDeclaredField("instance2");
        hub.setAccessible(true);
        hub.set(null, null);
        // Every test starts past the cutoff; the free-publish test switches it back for itself,
        // and this line undoes that for the next test.
        AppDriver.behindTheCutoff(false);
        // The candidate search keeps its settings, saved settings and results in static LocalCache
        // fields that outlive a single test in the same JVM; clearing all three makes each
        // candidates-tab search begin without filters or old rows.
        LocalCache.candidatesSearchSettings = null;
        LocalCache.candidatesSearchSettingsSaved = null;
        LocalCache.candidatesForRecruiter.clear();
    }

    @Test
    public void vacancyStatsShowTheServersViewsAndResponses() throws Exception {
        // The candidate account first counts a view on vacancy 802 and applies to it, so both
        // counters are above zero when the recruiter reads them; the assertion on the next lines
        // guards that precondition.
        AppDriver.signInByPhone("79990000011");
        assertTrue(ApiServiceProvider.getService().countJobView("802").execute().isSuccessful());
        applyAsCandidate("802");

        AppDriver.signInByPhone("79990000001");
        // The expected figures come from the server's answer rather than literals, since earlier
        // tests on the shared server may already have raised both counts.
        JobForRecruiter job = ApiServiceProvider.getService().getRecruiterJob("802").execute().body().job;
        assertTrue(job.viewsCount > 0 && job.applicationsInfo.count > 0);
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createVacancyStatIntent("802", null));
        // The stat screen shows each figure above its lowercased label: with 4 views the expected
        // text is "4", a newline, then the views label in lower case, and the same for responses.
        String views = job.viewsCount + "\n" + screen.getString(R.string.statViewsLabel).toLowerCase();
        String responses = job.applicationsInfo.count + "\n" + screen.getString(R.string.statResponsesLabel).toLowerCase();
        // The poll ends only when the vacancy title and both stat texts are all on screen;
        // returning null keeps AppDriver.await polling.
        AppDriver.await(() -> AppDriver.texts(screen).containsAll(java.util.List.of("Кассир", views, responses)) ? Boolean.TRUE : null);
    }

    @Test
    public void vacancysResponsesTabListsItsResponses() throws Exception {
        AppDriver.signInByPhone("79990000011");
        applyAsCandidate("802");

        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // A RecyclerView lays out only the rows in view, so each poll that misses the vacancy
        // scrolls the list half its height and the next poll looks again, until the row appears.
        View cashier = AppDriver.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), "Кассир")) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            return null;
        });
        AppDriver.tap(cashier);
        TabLayout tabs = AppDriver.await(() -> AppDriver.find(home.getWindow().getDecorView(), TabLayout.class));
        // A TabLayout's first child is the strip that holds one view per tab, so its children are
        // tapped as the tabs in order.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // the user scrolls back up to the tabs (scrolling the list down took the app bar with it)
        AppDriver.find(home.getWindow().getDecorView(), AppBarLayout.class).setExpanded(true, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second tab is opened and then the first one again before the responses are awaited
        // in the list found on the home page earlier.
        AppDriver.tap(strip.getChildAt(1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(strip.getChildAt(0));
        AppDriver.await(() -> shows(list, "Пётр Иванов") ? Boolean.TRUE : null);
        // The same RecyclerView now carries the responses adapter, which the rebinding check below
        // casts to.
        assertEquals(ApplicationForRecruiterAdapter.class, list.getAdapter().getClass());
        // the one response takes one row, and the list's footer follows it
        View response = list.getChildAt(0);
        assertTrue(shows(response, "Пётр Иванов") && response.getHeight() < list.getHeight() && list.getChildCount() == 2);
        // the row bound again to a response without its candidate keeps nothing of him
        var applied = ((ApplicationForRecruiterAdapter) list.getAdapter()).getItems().get(0);
        applied.candidate = null;
        ((adapters.BaseListAdapter.BaseViewHolder) list.getChildViewHolder(response)).bind(applied, 0);
        assertFalse(shows(response, "Пётр Иванов"));
    }

    /** The responses list's footer is inserted once, changed while it shows and removed when hidden. */
    @Test
    public void applicationsFooterIsInsertedOnceChangedWhileShownAndRemovedWhenHidden() {
        // All constructor arguments are null and no items are ever added, so the footer is the
        // adapter's only row and every notification about it lands at position 0.
        ApplicationForRecruiterAdapter adapter = new ApplicationForRecruiterAdapter(null, null, null, null, null);
        List<String> told = new java.util.ArrayList<>();
        // The observer records each notification as its kind and start position, in the order the
        // adapter sends them, so both the count and the order of notifications are checked.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { told.add("inserted " + start); }
            public void onItemRangeChanged(int start, int count) { told.add("changed " + start); }
            public void onItemRangeRemoved(int start, int count) { told.add("removed " + start); }
        });
        // Three calls in turn: the first shows the footer, the second keeps it shown with other
        // arguments, the third hides it. The expected log is exactly one insert, one change and
        // one remove; a second insert for an already shown footer, or any notice after the remove,
        // would make the list differ.
        adapter.setFooter(true, true, true, 0);
        adapter.setFooter(true, false, true, 3);
        adapter.setFooter(false, false, true, 3);
        assertEquals(List.of("inserted 0", "changed 0", "removed 0"), told);
    }

    /** A load asked for while the vacancy's responses, views or applied actions still load sends nothing, so a reset cancels the request that runs. */
    @Test
    public void aLoadWhileOneRunsLeavesTheRunningRequestForTheResetToCancel() throws Exception {
        AppDriver.signInByPhone("79990000011");
        applyAsCandidate("802");
        BaseActivity home = (BaseActivity) AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        JobForRecruiter job = ApiServiceProvider.getService().getRecruiterJob("802").execute().body().job;
        // The three loaders go through the same check with their own load arguments; every result
        // and meta callback here does nothing, since only the request's life is checked.
        ApplicationsLoader responses = new ApplicationsLoader();
        resetCancelsTheRunningRequest(responses, () -> responses.load(home, job, null, false, null, (list, more, error) -> { }, meta -> { }), responses::reset);
        CandidateViewsLoader views = new CandidateViewsLoader();
        resetCancelsTheRunningRequest(views, () -> views.load(home, "802", (list, more, error) -> { }, meta -> { }), views::reset);
        VacancyAppliedLoader applied = new VacancyAppliedLoader();
        resetCancelsTheRunningRequest(applied, () -> applied.load(home, "802", null, (list, more, error) -> { }, meta -> { }), applied::reset);
    }

    /**
     * Each loader must keep its running request in a private field named call; the helper reads it
     * by reflection, so a rename makes the test throw NoSuchFieldException.
     */
    private static void resetCancelsTheRunningRequest(Object loader, Runnable load, Runnable reset) throws Exception {
        Field field = loader.getClass().getDeclaredField("call");
        field.setAccessible(true);
        load.run();
        // The request stored by the first load is kept in a local, so the final check is made on
        // that exact request even if the field changes later.
        retrofit2.Call<?> running = (retrofit2.Call<?>) field.get(loader);
        // Waits until the request has actually been sent, so the second load finds one already
        // running.
        AppDriver.await(() -> running.isExecuted() ? Boolean.TRUE : null);
        // If this second load replaced the field with a new request, reset would cancel the new
        // one and the first request would stay uncanceled, which the assertion below catches.
        load.run();
        reset.run();
        assertTrue(running.isCanceled());
    }

    @Test
    public void shopFromTheProfilePageTakesAChosenCouponsDiscountOnTheSeedsPrices() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000003"));
        // Bottom navigation child 3 is the profile page, whose buy-more button leads to the
        // paid-services shop.
        AppDriver.tap(((RecruiterMainActivity) home).getBottomNavigationView().getChildAt(3));
        AppDriver.tap(AppDriver.await(() -> AppDriver.shown(home.findViewById(R.id.buy_more_button))));
        Activity shop = AppDriver.start(Started.awaitActivity(RecruiterVasConstructorActivity.class));
        AppDriver.tap(AppDriver.await(() -> shop.findViewById(R.id.action_promo)));
        // The promo action starts the coupon list for a result; Robolectric only records the
        // intent, so the list is started by hand here and its result handed back with
        // receiveResult further down.
        Intent choose = shadowOf(shop).getNextStartedActivityForResult().intent;
        Activity coupons = AppDriver.start(choose);
        View confirm = coupons.findViewById(R.id.confirmButton);
        // Confirm stays hidden until a coupon is chosen.
        assertFalse(confirm.isShown());
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        View code = AppDriver.await(() -> list.getChildAt(0));
        assertEquals("Скидка на услуги", ((TextView) code.findViewById(R.id.title_text)).getText().toString());
        AppDriver.tap(code);
        // the chosen coupon is marked
        AppDriver.await(() -> list.getChildAt(0).findViewById(R.id.container_view).isShown() ? Boolean.TRUE : null);
        AppDriver.tap(confirm);
        assertTrue(coupons.isFinishing());
        // Delivers the coupon screen's result code and intent to the shop as if the system had
        // returned them; the shop then shows the coupon and a remove button.
        shadowOf(shop).receiveResult(choose, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        AppDriver.await(() -> shop.findViewById(R.id.remove_coupon));
        assertTrue(AppDriver.texts(shop).stream().anyMatch(t -> t.contains("Скидка на услуги")));

        // one refresh at the seed's price, 190 (19000 kopecks); the coupon takes 15% off, within its bounds
        ViewGroup rows = shop.findViewById(R.id.container_layout);
        // The shop's rows sit in a plain container, so the refresh row is found by its title text
        // without scrolling.
        View refresh = AppDriver.await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.title);
                if (title != null && "Поднятие".contentEquals(title.getText())) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });
        // One tap on increase puts one refresh in the basket, priced at 19000 kopecks.
        AppDriver.tap(refresh.findViewById(R.id.increase));
        assertTrue(shows(refresh, shop.getString(R.string.price_template, TextHelper.formatCents(19000))));
        TextView total = shop.findViewById(R.id.tab_title_text);
        // The expected total comes from RecruiterVasPrices.applyDiscount with 15 and 19000 rather
        // than a literal, so whatever rounding or bounds that method applies is what the footer's
        // text must end with.
        String discounted = TextHelper.formatCents(RecruiterVasPrices.applyDiscount(15, 19000));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith(shop.getString(R.string.price_template, discounted)));
        // With a coupon applied the secondary footer line stays hidden and the checkout button
        // shows.
        assertFalse(shop.findViewById(R.id.tab_second_text).isShown());
        assertTrue(shop.findViewById(R.id.tab_action_button).isShown());
    }

    @Test
    public void candidateProfileInvitesAndContactsStayUnpaid() throws Exception {
        AppDriver.signInByPhone("79990000011");
        // The application id is passed to the candidate screen below, which is what lets the
        // recruiter change the application's status there.
        String applicationId = applyAsCandidate("801");

        AppDriver.signInByPhone("79990000001");
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, applicationId, null, false, true, "test", null));
        View status = screen.findViewById(R.id.actionButton);
        AppDriver.await(() -> status.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(status);
        String invited = screen.getString(R.string.statusInvited);
        // The status chooser is an AlertDialog list; the invited entry is found by its string
        // resource and clicked at its own position, so the check does not rely on the order of
        // statuses.
        ListView statuses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < statuses.getCount(); i++) {
            if (invited.equals(statuses.getItemAtPosition(i))) {
                statuses.performItemClick(null, i, i);
            }
        }
        // The server, not the screen, is polled for the application's new status.
        AppDriver.await(() -> "invited".equals(application(applicationId)) ? Boolean.TRUE : null);

        // A different recruiter account then opens the same candidate's profile without an
        // application.
        AppDriver.signInByPhone("79990000003");
        Activity profile = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, null, null, true, false, "test", null));
        View write = profile.findViewById(R.id.writeButton);
        AppDriver.await(() -> write.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(write);
        String unpaid = profile.getString(R.string.payment_unavailable_message);
        // Tapping write leads to a dialog; the poll waits until the latest dialog is showing with
        // exactly the payment-unavailable message.
        AppDriver.await(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && ShadowDialog.getLatestDialog().isShowing() && unpaid.contentEquals(message.getText()) ? Boolean.TRUE : null;
        });
        // The server records no contact with the candidate, so the refused write did not count as
        // one.
        assertFalse(ApiServiceProvider.getService().getAlreadyContacted("701").execute().body().alreadyContacted);
    }

    @Test
    public void vacancyPromotionEndsUnpaid() throws Exception {
        Activity screen = vacancy801();
        // The highlight row of the promote sheet starts the payment screen directly.
        tapOnPromoteSheet(screen, R.id.vas_highlight);
        Activity pay = AppDriver.start(AppDriver.await(() -> shadowOf(screen).getNextStartedActivity()));
        String highlightItem = pay.getString(R.string.vasHighlight);
        AppDriver.await(() -> AppDriver.texts(pay).stream().anyMatch(t -> t.startsWith(highlightItem)) ? Boolean.TRUE : null);
        // The view with id errorText is what the test taps to pay from the company balance; with
        // too little money a toast gives the reason and the top-up screen is started.
        View fromBalance = pay.findViewById(R.id.errorText);
        AppDriver.await(() -> fromBalance.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(fromBalance);
        Intent topUp = AppDriver.await(() -> shadowOf(pay).getNextStartedActivity());
        assertEquals(pay.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
        Activity topUpScreen = AppDriver.start(topUp);
        // The top-up screen says that topping up is unavailable to a legal entity.
        AppDriver.await(() -> AppDriver.texts(topUpScreen).contains(pay.getString(R.string.legal_entity_top_up_unavailable)) ? Boolean.TRUE : null);
        // After the failed payment the vacancy on the server still has no highlight action.
        assertFalse(recruiterJob("801").hasAction("job_highlight"));

        // elevate opens the days sheet: 1, 3 and 7 days at the seed's prices (kopecks); 7 days goes to payment with its own code, unpaid
        tapOnPromoteSheet(screen, R.id.vas_elevate);
        Dialog days = AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.elevate_plus) != null ? ShadowDialog.getLatestDialog() : null);
        String format = screen.getString(R.string.vas_price_format);
        // Each days button reads vas_price_format filled with its label and a price from
        // TextHelper.formatCents: 15000 kopecks for one day, 39000 for three, 79000 for the
        // elevate_plus button.
        assertEquals(String.format(format, screen.getString(R.string.vas_elevate_1d), TextHelper.formatCents(15000)), ((TextView) days.findViewById(R.id.elevate_1d)).getText().toString());
        assertEquals(String.format(format, screen.getString(R.string.vas_elevate_3d), TextHelper.formatCents(39000)), ((TextView) days.findViewById(R.id.elevate_3d)).getText().toString());
        TextView sevenDays = days.findViewById(R.id.elevate_plus);
        assertEquals(String.format(format, screen.getString(R.string.vas_elevate_plus), TextHelper.formatCents(79000)), sevenDays.getText().toString());
        AppDriver.tap(sevenDays);
        Intent elevatePayment = AppDriver.await(() -> shadowOf(screen).getNextStartedActivity());
        // The payment intent carries a PayData extra; its first item holds the service code,
        // job_elevate_plus for this button.
        assertEquals("job_elevate_plus", ((PayData) elevatePayment.getParcelableExtra("EXTRA_PAY_DATA")).items.get(0).action);
        Activity elevatePay = AppDriver.start(elevatePayment);
        String elevatePlusItem = pay.getString(R.string.vasElevatePlus);
        AppDriver.await(() -> AppDriver.texts(elevatePay).stream().anyMatch(t -> t.startsWith(elevatePlusItem)) ? Boolean.TRUE : null);
        // Reaching the payment screen adds nothing to the vacancy on the server.
        assertFalse(recruiterJob("801").hasAction("job_elevate_plus"));
    }

    @Test
    public void vacancyUpgradeTypeGoesToPayment() throws Exception {
        Activity screen = vacancy801();
        tapOnPromoteSheet(screen, R.id.vas_publish);
        Activity type = AppDriver.start(AppDriver.await(() -> shadowOf(screen).getNextStartedActivity()));
        // fourthIcon is awaited as shown before any tap and is still shown after the third card is
        // tapped; that icon is what the test takes as the ultra choice being marked.
        View ultraChosen = type.findViewById(R.id.fourthIcon);
        AppDriver.await(() -> ultraChosen.isShown() ? Boolean.TRUE : null);
        View ultra = type.findViewById(R.id.thirdCard);
        AppDriver.tap(ultra);
        assertTrue(ultraChosen.isShown());
        assertTrue(shows(ultra, type.getString(R.string.vasUltraPublish)));
        // the seed's price of the ultra publication: 1990 (199000 kopecks)
        String price = TextHelper.formatCents(199000);
        // The ultra card shows the seed's price formatted through price_format, and the action
        // button names the upgrade with the same formatted price.
        assertTrue(shows(ultra, type.getString(R.string.price_format, price)));
        TextView upgrade = type.findViewById(R.id.actionButton);
        assertEquals(type.getString(R.string.button_pay_upgrade, price), upgrade.getText().toString());
        AppDriver.tap(upgrade);
        Activity pay = AppDriver.start(AppDriver.await(() -> shadowOf(type).getNextStartedActivity()));
        String ultraItem = pay.getString(R.string.vasUltraPublish);
        AppDriver.await(() -> AppDriver.texts(pay).stream().anyMatch(t -> t.startsWith(ultraItem)) ? Boolean.TRUE : null);
        // The vacancy's publication type on the server is still super_job_publish, unchanged by
        // reaching the payment screen.
        assertEquals("super_job_publish", recruiterJob("801").getPublicationType());
    }

    @Test
    public void paidServicesShopSendsTheChosenServiceToPayment() throws Exception {
        AppDriver.signInByPhone("79990000001");
        // The shop is started straight from its intent factory with the deeplink source, without
        // going through the profile page.
        Activity shop = AppDriver.start(RecruiterVasConstructorActivity.createIntent(App.getInstance(), 0, null, "deeplink"));
        ViewGroup rows = shop.findViewById(R.id.container_layout);
        View refresh = AppDriver.await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.title);
                if (title != null && "Поднятие".contentEquals(title.getText())) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });
        View checkout = shop.findViewById(R.id.tab_action_button);
        AppDriver.tap(refresh.findViewById(R.id.increase));
        // Checkout only shows once the basket holds something, so it is awaited after the increase
        // tap.
        AppDriver.await(() -> checkout.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(checkout);
        // Checkout opens a sheet; its action button is looked up in the latest dialog once one
        // exists.
        View payInSheet = AppDriver.await(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.action_button));
        AppDriver.tap(payInSheet);
        // The payment screen is started for a result, so its intent is read from the for-result
        // record, not from the plain started-activity queue.
        Activity pay = AppDriver.start(AppDriver.await(() -> shadowOf(shop).getNextStartedActivityForResult()).intent);
        String refreshItem = pay.getString(R.string.vasRefresh);
        AppDriver.await(() -> AppDriver.texts(pay).stream().anyMatch(t -> t.startsWith(refreshItem)) ? Boolean.TRUE : null);
    }

    @Test
    public void unpaidVacancyIsPublishedFreeFromItsRowThenOffersPromotion() throws Exception {
        // the row's publish button stays off after 30.04.2022 (ExperimentManager.isAfterApril2022Cutoff): the test begins behind it
        AppDriver.behindTheCutoff(true);
        // The launcher intent is kept so the home can be launched after the draft exists.
        Intent launcher = AppDriver.signInByPhone("79990000001");
        // A vacancy created through the API with only a title is the draft the home lists among
        // vacancies waiting for payment; its id serves the server checks below.
        CreateJobRequest draft = new CreateJobRequest();
        draft.job = new CreateJobRequest.Job().setTitle("Мерчендайзер");
        String jobId = ApiServiceProvider.getService().createJob(draft).execute().body().job.jobId;
        // the home's tab of vacancies that wait for payment: the row's publish button opens the publication types
        Activity home = AppDriver.launch(launcher);
        TabLayout tabs = AppDriver.await(() -> AppDriver.find(home.getWindow().getDecorView(), TabLayout.class));
        // The third tab of the home's TabLayout; its list must hold exactly this one draft before
        // its publish button is used.
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // tertiary_button is the row's publish button; AppDriver.shown yields the view once it is
        // visible and null before that, which keeps the poll going.
        View publishFromRow = AppDriver.await(() -> list.getChildCount() == 1 ? AppDriver.shown(list.getChildAt(0).findViewById(R.id.tertiary_button)) : null);
        AppDriver.tap(publishFromRow);
        Activity type = AppDriver.start(Started.awaitActivity(VacancyTypeActivity.class));
        // the plain publication is chosen first; the user taps it all the same
        AppDriver.await(() -> AppDriver.shown(type.findViewById(R.id.firstIcon)));
        View plain = type.findViewById(R.id.firstCard);
        AppDriver.tap(plain);
        // formatCents(0) gives the zero price expected on the plain card and on the publish
        // button.
        String free = TextHelper.formatCents(0);
        assertTrue(shows(plain, type.getString(R.string.vasPublish)) && shows(plain, type.getString(R.string.price_format, free)));
        TextView publish = type.findViewById(R.id.actionButton);
        assertEquals(type.getString(R.string.button_pay_publish, free), publish.getText().toString());
        AppDriver.tap(publish);

        Activity promotion = AppDriver.start(AppDriver.await(() -> shadowOf(type).getNextStartedActivity()));
        assertEquals(JobPromotionActivity.class, promotion.getClass());
        assertTrue(AppDriver.texts(promotion).contains(promotion.getString(R.string.AddVacancyPaidOptions)));
        // After the free publish the promotion screen opens and the vacancy is active on the
        // server.
        assertTrue(ApiServiceProvider.getService().getRecruiterJob(jobId).execute().body().job.isActive());

        // the elevate row comes chosen for 3 days, as for a recruiter who may buy services, and is paid for: the payment ends unpaid
        View elevate = promotion.findViewById(R.id.overlayPanel);
        TextView elevateAction = promotion.findViewById(R.id.tagText);
        // The poll waits for the elevate row's overlay to show and its tag to read the close
        // label, the state of a row chosen in advance.
        AppDriver.await(() -> elevate.isShown() && promotion.getString(R.string.Close).contentEquals(elevateAction.getText()) ? Boolean.TRUE : null);
        View pay = promotion.findViewById(R.id.actionButton);
        AppDriver.await(() -> pay.isShown() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the closing bar stands at the bottom of the screen, under the pay button
        assertTrue(AppDriver.find(promotion.getWindow().getDecorView(), Snackbar.SnackbarLayout.class).isShown());
        // Pay carries the pre-chosen three-day elevate to the payment screen, whose list shows
        // that item.
        AppDriver.tap(pay);
        Activity payment = AppDriver.start(AppDriver.await(() -> shadowOf(promotion).getNextStartedActivity()));
        String elevate3d = payment.getString(R.string.vasElevate3d);
        AppDriver.await(() -> AppDriver.texts(payment).stream().anyMatch(t -> t.startsWith(elevate3d)) ? Boolean.TRUE : null);
        View fromBalance = payment.findViewById(R.id.errorText);
        AppDriver.await(() -> fromBalance.isShown() ? Boolean.TRUE : null);
        // errorText is again the balance payment view; the company balance cannot cover the price.
        AppDriver.tap(fromBalance);
        // the company balance (0) is short of the seed's price: the screen stays and says why
        assertEquals(payment.getString(R.string.not_enough_money), AppDriver.await(() -> ShadowToast.getTextOfLatestToast()));
        // The payment screen stays open after the refusal.
        assertFalse(payment.isFinishing());
        // The three-day elevate never reaches the vacancy on the server.
        assertFalse(ApiServiceProvider.getService().getRecruiterJob(jobId).execute().body().job.hasAction("job_elevate_3d"));
    }

    /** The promotion screen counts an active highlight down by the time left, in any time zone. */
    @Test
    public void activeHighlightCountsDownTheTimeLeftInAnyTimeZone() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default zone is set three hours ahead of UTC and restored in finally, so other tests
        // in the same JVM keep the original zone even if an assertion here fails.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+03:00"));
        try {
            AppDriver.signInByPhone("79990000001");
            JobForRecruiter job = recruiterJob("801");
            job.highlighted = true;
            // The end time is written with DateTimeUtils.parseUtcFormat, 330 minutes (5 h 30 min)
            // from now; the vacancy object is handed to the screen in its intent, so no server
            // round trip changes it.
            job.highlightedTill = com.bellalor.core.util.DateTimeUtils.parseUtcFormat.get().format(new java.util.Date(System.currentTimeMillis() + 330 * 60_000L));
            Activity promotion = AppDriver.start(new Intent(App.getInstance(), JobPromotionActivity.class).putExtra("EXTRA_VACANCY_INPUT", job));
            // 5 h 30 min left shows 5 hours, not 8
            String left = String.format(promotion.getString(R.string.VasActiveFor), com.bellalor.core.util.DateTimeUtils.formatCountdown(330 * 60_000L, false));
            // The expected text is VasActiveFor filled with formatCountdown of the same 330
            // minutes, and the poll accepts any screen text that contains it.
            AppDriver.await(() -> AppDriver.texts(promotion).stream().anyMatch(t -> t.contains(left)) ? Boolean.TRUE : null);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void vacancyAutoreplyIsWrittenInItsEditorAndSaved() throws Exception {
        // without the pro status the switch is offered for a vacancy whose autoreply is on; this one has no text yet
        AppDriver.signInByPhone("79990000003");
        // Turns the autoreply on for vacancy 805 through the API before the screen opens, leaving
        // its text empty.
        CreateJobRequest on = new CreateJobRequest();
        on.job = new CreateJobRequest.Job().setHasAutoreply(true);
        assertTrue(ApiServiceProvider.getService().updateJob("805", on).execute().isSuccessful());
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createVacancyStatIntent("805", null));
        View autoreply = screen.findViewById(R.id.urgentSwitch);
        AppDriver.await(() -> autoreply.isShown() && AppDriver.texts(screen).contains(screen.getString(R.string.vacancy_autoreply)) ? Boolean.TRUE : null);
        AppDriver.tap(autoreply);
        // The switch starts a text editor for a result instead of toggling in place.
        Intent edit = AppDriver.await(() -> shadowOf(screen).getNextStartedActivityForResult()).intent;
        Activity editor = AppDriver.start(edit);
        ((TextView) editor.findViewById(R.id.searchInput)).setText("Спасибо, перезвоним завтра");
        View save = editor.findViewById(R.id.actionButton);
        assertTrue(save.isShown());
        AppDriver.tap(save);
        assertTrue(editor.isFinishing());
        // The editor's result code and intent are passed back to the vacancy screen, which sends
        // the text; the poll waits until the server has both the flag and the exact text.
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.await(() -> {
            JobForRecruiter saved = recruiterJob("805");
            return saved.hasAutoreply && "Спасибо, перезвоним завтра".equals(saved.autoreplyText) ? Boolean.TRUE : null;
        });
    }

    /** Recruiter 601's vacancy 801 (a super publication), opened from its row's menu on the home. */
    private static Activity vacancy801() throws Exception {
        // Signs in as recruiter 601, launches the home and opens the vacancy by its row's title.
        return vacancyFromItsRowsMenu(AppDriver.launch(AppDriver.signInByPhone("79990000001")), "Продавец-консультант");
    }

    /** The vacancy screen's promote sheet, the row tapped. */
    private static void tapOnPromoteSheet(Activity screen, int row) throws Exception {
        View promote = screen.findViewById(R.id.contactButton);
        // The promote button is waited on together with a cached recruiter status, so the sheet
        // opens only after the status has arrived.
        AppDriver.await(() -> promote.isShown() && LocalCache.getRecruiterStatus() != null ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(promote);
        // The sheet is built after the tap, so the chosen row is awaited inside the latest dialog
        // and must be visible before it is tapped.
        View item = AppDriver.await(() -> ShadowDialog.getLatestDialog() == null ? null : AppDriver.shown(ShadowDialog.getLatestDialog().findViewById(row)));
        AppDriver.tap(item);
    }

    /** The vacancy screen that the menu of the vacancy's row on the home's vacancies page opens. */
    private static Activity vacancyFromItsRowsMenu(Activity home, String title) throws Exception {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Same scrolling search as on the responses test: each miss scrolls half a list height and
        // the next poll looks again.
        View row = AppDriver.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), title)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            return null;
        });
        // The row's icon opens a menu dialog; its entries are compared with the show-vacancy label
        // and the match is picked through AppDriver.pick.
        AppDriver.tap(row.findViewById(R.id.icon_image));
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String open = home.getString(R.string.jobedit_settings_show_vacancy);
        for (int i = 0; i < menu.getCount(); i++) {
            if (open.equals(menu.getItemAtPosition(i))) AppDriver.pick(i);
        }
        // Waits for the vacancy screen to be started from the menu, then brings it up with
        // AppDriver.start.
        return AppDriver.start(Started.awaitActivity(VacancyForRecruiterActivity.class));
    }

    @Test
    public void recruiterProfileSavesNamesAndRefusesNonLetters() throws Exception {
        AppDriver.signInByPhone("79990000003");
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createProfileIntent("profile"));
        // The name fields carry the ids passwordInput and emailInput; the first holds the first
        // name and the second the last name.
        TextView firstName = screen.findViewById(R.id.passwordInput);
        TextView lastName = screen.findViewById(R.id.emailInput);
        View save = screen.findViewById(R.id.submitButton);

        // A digit in the last name is refused on save: the last-name layout shows error_last_name
        // and the screen stays open.
        lastName.setText("Иванова7");
        AppDriver.tap(save);
        assertEquals(screen.getString(R.string.error_last_name), String.valueOf(((TextInputLayout) screen.findViewById(R.id.emailLayout)).getError()));
        assertFalse(screen.isFinishing());

        // A second of main-looper time passes before the fields are corrected and save is tapped
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        firstName.setText("Ольга");
        lastName.setText("Иванова");
        AppDriver.tap(save);
        AppDriver.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        // The saved names are read back from the server for recruiter 603, the account signed in
        // above.
        MyRecruiter saved = ApiServiceProvider.getService().getMyCandidateOrRecruiter("603").execute().body().recruiter;
        assertEquals("Ольга Иванова", saved.firstName + " " + saved.lastName);
    }

    @Test
    public void companyEditorNeedsANameAndSavesIt() throws Exception {
        AppDriver.signInByPhone("79990000003");
        // Gives the recruiter a location and address through the API before the editor is opened;
        // the sign-in that follows comes after this update.
        RecruiterUserRequest located = new RecruiterUserRequest();
        located.user = new RecruiterUser();
        located.user.lat = 55.7887;
        located.user.lng = 49.1221;
        located.user.address = "Казань, улица Баумана, 44";
        assertTrue(ApiServiceProvider.getService().updateRecruiterUser(located).execute().isSuccessful());
        AppDriver.signInByPhone("79990000003");

        Activity screen = AppDriver.start(new Intent(App.getInstance(), EditRecruiterCompanyActivity.class));
        TextView name = screen.findViewById(R.id.notesField);
        TextView description = screen.findViewById(R.id.inputField);
        // Waits for the stored description to fill in, which shows the editor has loaded the
        // company.
        AppDriver.await(() -> "Кафе домашней кухни.".contentEquals(description.getText()) ? Boolean.TRUE : null);
        View save = screen.findViewById(R.id.actionButton);
        assertTrue(save.isEnabled());
        // A name of a single space disables save, so whitespace alone counts as no name; a real
        // name enables it again.
        name.setText(" ");
        assertFalse(save.isEnabled());
        name.setText("Кафе «Ложка и вилка»");
        AppDriver.tap(save);
        AppDriver.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertEquals("Кафе «Ложка и вилка»", recruiter("603").companyName);
        // The description on the company's public page is unchanged by the rename.
        assertEquals("Кафе домашней кухни.", ApiServiceProvider.getService().getCompanyPage("lozhka").execute().body().companyPage.description);
    }

    @Test
    public void companyEditorOpensThePictureSourcesAndTheAddressChooser() throws Exception {
        Activity settings = AppDriver.recruiterSettings("79990000003");
        // subtitle_text on the settings screen opens the company editor.
        AppDriver.tap(settings.findViewById(R.id.subtitle_text));
        Activity company = AppDriver.start(shadowOf(settings).getNextStartedActivity());
        assertEquals(EditRecruiterCompanyActivity.class, company.getClass());

        AppDriver.tap(company.findViewById(R.id.imageView));
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the picture-source list is the gallery entry; clicking it starts a system
        // chooser for a result.
        assertEquals(company.getString(R.string.choose_from_gallery), sources.getListView().getItemAtPosition(1));
        sources.getListView().performItemClick(null, 1, 1);
        assertEquals(Intent.ACTION_CHOOSER, AppDriver.await(() -> shadowOf(company).getNextStartedActivityForResult()).intent.getAction());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // cardLayout opens the address chooser dialog; its entry at position 1 starts MapActivity
        // for a result.
        AppDriver.tap(company.findViewById(R.id.cardLayout));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult map = AppDriver.await(() -> shadowOf(company).getNextStartedActivityForResult());
        assertEquals(MapActivity.class.getName(), map.intent.getComponent().getClassName());
    }

    @Test
    public void recruiterRegistrationNeedsACompanyTypeFromTheDialog() throws Exception {
        AppDriver.signInByPhone("79990000002");
        // The screen from createVacancyEditIntent holds the email field and the company-type field
        // checked below.
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createVacancyEditIntent("phone", "test"));
        TextInputLayout type = screen.findViewById(R.id.input_layout_two);
        View submit = screen.findViewById(R.id.submit_button);
        ((TextView) screen.findViewById(R.id.email_edit_text)).setText("hr@dostavka.example");
        // Submitting with an email but no company type puts select_company_type on the type field
        // and sends nothing.
        AppDriver.tap(submit);
        assertEquals(screen.getString(R.string.select_company_type), String.valueOf(type.getError()));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(screen.findViewById(R.id.edit_text_two));
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list position 1 and confirms with the positive button; the field then reads the
        // agent label and, after submit, the server stores agent with the email.
        types.getListView().performItemClick(null, 1, 1);
        AppDriver.tap(types.getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the main looper's pending work so the dialog's choice reaches the field before its
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.company_type_agent), ((TextView) screen.findViewById(R.id.edit_text_two)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(submit);
        AppDriver.await(() -> "agent".equals(recruiter("602").companyType) ? Boolean.TRUE : null);
        assertEquals("hr@dostavka.example", recruiter("602").email);
    }

    @Test
    public void aVacancyOfferedFromTheChatIsSentToTheCandidate() throws Exception {
        AppDriver.signInByPhone("79990000011");
        applyAsCandidate("802");

        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        Activity profile = candidateFromTheCandidatesTab(home, "Пётр Иванов");
        View write = profile.findViewById(R.id.writeButton);
        AppDriver.await(() -> write.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(write);
        Activity chat = AppDriver.start(Started.awaitActivity(ChatActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.closeHints(chat);
        // inputStartIcon opens the list of the recruiter's vacancies for a result.
        AppDriver.tap(chat.findViewById(R.id.inputStartIcon));
        Intent offer = AppDriver.await(() -> shadowOf(chat).getNextStartedActivityForResult()).intent;
        Activity offers = AppDriver.start(offer);
        View submit = offers.findViewById(R.id.submit_button);
        RecyclerView jobs = offers.findViewById(R.id.list_view);
        TextView first = AppDriver.await(() -> jobs.getChildCount() == 0 ? null : jobs.getChildAt(0).findViewById(R.id.titleText));
        String title = first.getText().toString();
        // Submit stays hidden while nothing is chosen.
        assertFalse(submit.isShown());
        // a second tap takes the choice back
        AppDriver.tap(jobs.getChildAt(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(jobs.getChildAt(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(submit.isShown());
        // A third tap chooses the first vacancy again, which marks it and shows submit.
        AppDriver.tap(jobs.getChildAt(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the chosen vacancy is marked
        assertTrue(jobs.getChildAt(0).findViewById(R.id.selectionOverlay).isShown());
        AppDriver.tap(submit);
        AppDriver.await(() -> offers.isFinishing() ? Boolean.TRUE : null);
        // The list returns a message parcel addressed to candidate 701, and the server's dialog
        // with 701 then holds a message containing the chosen vacancy's title.
        Message invitation = shadowOf(offers).getResultIntent().getParcelableExtra("EXTRA_LINK_MESSAGE_OUTPUT");
        assertEquals("701", invitation.recipientId);
        List<Message> stored = ApiServiceProvider.getService().getMessagesDialogs("701", 50, null).execute().body().messages;
        assertTrue(stored.stream().anyMatch(m -> m.body != null && m.body.contains(title)));
    }

    @Test
    public void contactSettingsTurnOnCalls() throws Exception {
        AppDriver.signInByPhone("79990000002");
        // The screen from createMainIntent shows this account's email in solo_text and the calls
        // switch in switch_one, off at the start.
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createMainIntent());
        TextView email = screen.findViewById(R.id.solo_text);
        AppDriver.await(() -> email.getText().length() > 0 ? Boolean.TRUE : null);
        CompoundButton calls = screen.findViewById(R.id.switch_one);
        assertTrue(calls.isShown() && calls.getText().length() > 0);
        assertFalse(calls.isChecked());
        // Each tap flips acceptCalls on the server: the poll waits for true here and for false
        // after the second tap.
        AppDriver.tap(calls);
        AppDriver.await(() -> recruiter("602").acceptCalls ? Boolean.TRUE : null);
        // the stand-in's features turn the call detector off: its row stays hidden
        assertFalse(screen.findViewById(R.id.second_label_text).isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(calls);
        AppDriver.await(() -> recruiter("602").acceptCalls ? null : Boolean.TRUE);
    }

    @Test
    public void contactSettingsChangeTheEmailAskForItsConfirmationAndShowAnotherPhone() throws Exception {
        AppDriver.signInByPhone("79990000003");
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createMainIntent());
        TextView change = screen.findViewById(R.id.solo_text);
        AppDriver.await(() -> change.getText().length() > 0 ? Boolean.TRUE : null);
        // solo_text opens the email-change dialog.
        AppDriver.tap(change);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.emailEditText)).setText("olga@morozova.example");
        AppDriver.tap(dialog.findViewById(R.id.nextButton));
        // Polls the server until the new email is stored and keeps that record, which is not
        // confirmed yet.
        MyRecruiter changed = AppDriver.await(() -> "olga@morozova.example".equals(recruiter("603").email) ? recruiter("603") : null);
        assertFalse(changed.confirmed);
        TextView confirm = screen.findViewById(R.id.first_hint_text);
        AppDriver.await(() -> confirm.isShown() && screen.getString(R.string.confirm_email).contentEquals(confirm.getText()) ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(confirm);
        // Asking for confirmation changes the recruiter's updatedAt on the server; the poll
        // compares it with the earlier record's value and returns the newer record.
        MyRecruiter asked = AppDriver.await(() -> changed.updatedAt.equals(recruiter("603").updatedAt) ? null : recruiter("603"));
        assertEquals("olga@morozova.example", asked.email);

        // solo_switch reveals the other-phone row, which starts EnterPhoneNumberActivity for a
        // result.
        AppDriver.tap(screen.findViewById(R.id.solo_switch));
        View phoneRow = screen.findViewById(R.id.solo_layout);
        assertTrue(phoneRow.isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(phoneRow);
        Intent enter = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EnterPhoneNumberActivity.class.getName(), enter.getComponent().getClassName());
        Activity phone = AppDriver.start(enter);
        ((TextView) phone.findViewById(R.id.phoneEditText)).setText("79995554433");
        AppDriver.tap(phone.findViewById(R.id.continueButton));
        // The phone screen's result is handed back to settings, which stores the number; the poll
        // waits for both displayedPhone and hasDisplayedPhone.
        shadowOf(screen).receiveResult(enter, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        AppDriver.await(() -> "79995554433".equals(recruiter("603").displayedPhone) && recruiter("603").hasDisplayedPhone ? Boolean.TRUE : null);
    }

    @Test
    public void contactedCandidatesResumeIsDownloadedAsAPdfFile() throws Exception {
        AppDriver.signInByPhone("79990000011");
        applyAsCandidate("802");

        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        // WorkManager is put in test mode with a SynchronousExecutor after the home launches and
        // before the profile opens, so the download request goes to the test WorkManager and its
        // work runs on the calling thread once allowed.
        WorkManagerTestInitHelper.initializeTestWorkManager(App.getInstance(), new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Activity profile = candidateFromTheCandidatesTab(home, "Пётр Иванов");
        View share = profile.findViewById(R.id.shareImage);
        AppDriver.await(() -> share.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(share);
        // The share dialog reuses applied_states ids: the applied one is the PDF entry and the
        // rejected one the text share; their labels must differ.
        TextView pdf = ShadowDialog.getLatestDialog().findViewById(R.id.applied_states_applied_tv);
        TextView shareText = ShadowDialog.getLatestDialog().findViewById(R.id.applied_states_rejected_tv);
        assertNotEquals(shareText.getText().toString(), pdf.getText().toString());
        AppDriver.tap(pdf);
        // Polls the work tagged with PdfDownloadWorker's class name; get() throws checked
        // exceptions, which become an AssertionError inside the supplier.
        WorkInfo work = AppDriver.await(() -> {
            try {
                List<WorkInfo> works = WorkManager.getInstance(App.getInstance()).getWorkInfosByTag(PdfDownloadWorker.class.getName()).get();
                return works.isEmpty() ? null : works.get(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The work is still ENQUEUED because its constraints count as unmet in test mode;
        // setAllConstraintsMet then runs it, and with the synchronous executor it has finished
        // before the next line.
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        WorkManagerTestInitHelper.getTestDriver(App.getInstance()).setAllConstraintsMet(work.getId());

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(App.getInstance()).getWorkInfoById(work.getId()).get().getState());
        // The first posted notification's content intent opens the saved file with the
        // application/pdf type.
        Notification done = shadowOf((NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/pdf", open.getType());
        try (InputStream file = App.getInstance().getContentResolver().openInputStream(open.getData())) {
            // ISO-8859-1 maps every byte to one char, so binary PDF content reads without decoding
            // errors and the header and trailer can be checked as text.
            String saved = new String(file.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(saved.startsWith("%PDF-") && saved.trim().endsWith("%%EOF"));
        }

    }

    @Test
    public void aCandidatesResumeIsRefusedToARecruiterWithoutContact() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000003"));
        Activity stranger = candidateFromTheCandidatesTab(home, "Пётр Иванов");
        // Waits for the profile to load, shown by a vacancy title from the seed, before checking
        // that share stays hidden.
        AppDriver.await(() -> AppDriver.texts(stranger).contains("Курьер") ? Boolean.TRUE : null);
        assertFalse(stranger.findViewById(R.id.shareImage).isShown());
        // The server itself refuses the PDF to this recruiter with 403.
        assertEquals(403, ApiServiceProvider.getService().downloadCandidatePdf("701").execute().code());
    }

    @Test
    public void contactedCandidatesResumeIsSharedAsTextFromTheSameDialog() throws Exception {
        AppDriver.signInByPhone("79990000011");
        applyAsCandidate("802");

        AppDriver.signInByPhone("79990000001");
        Activity profile = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, null, null, true, false, "test", null));
        View share = profile.findViewById(R.id.shareImage);
        AppDriver.await(() -> share.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(share);
        // applied_states_rejected_tv is the text-share entry of the same dialog.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.applied_states_rejected_tv));
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; its text is share_cv_text formatted
        // with the candidate's name and id.
        assertEquals(profile.getString(R.string.share_cv_text, "Пётр Иванов", "701"),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void candidateProfileOpensTheCandidatesActiveApplications() throws Exception {
        AppDriver.signInByPhone("79990000011");
        String applicationId = applyAsCandidate("802");

        AppDriver.signInByPhone("79990000001");
        Activity profile = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, applicationId, null, false, true, "test", null));
        // actionsLayout is the applications row; it leads to WorkerActiveJobApplicationsActivity,
        // which lists the application to 802.
        View applicationsRow = profile.findViewById(R.id.actionsLayout);
        AppDriver.await(() -> applicationsRow.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(applicationsRow);
        Activity applications = AppDriver.start(AppDriver.await(() -> shadowOf(profile).getNextStartedActivity()));
        assertEquals(WorkerActiveJobApplicationsActivity.class, applications.getClass());
        AppDriver.await(() -> AppDriver.texts(applications).contains("Кассир") ? Boolean.TRUE : null);
    }

    @Test
    public void candidateProfileRowsOpenTheVacancyTheComplaintAndTheDialer() throws Exception {
        AppDriver.signInByPhone("79990000011");
        String applicationId = applyAsCandidate("802");

        AppDriver.signInByPhone("79990000001");
        Activity profile = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, applicationId, null, false, true, "test", null));
        // userCard opens the application's vacancy, nameText the complaint screen with the
        // candidate id, applyButton a phone call.
        View vacancyRow = profile.findViewById(R.id.userCard);
        AppDriver.await(() -> vacancyRow.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(vacancyRow);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(VacancyForRecruiterActivity.class.getName(), opened.getComponent().getClassName());
        Activity vacancy = AppDriver.start(opened);
        AppDriver.await(() -> AppDriver.texts(vacancy).contains("Кассир") ? Boolean.TRUE : null);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(profile.findViewById(R.id.nameText));
        Intent complaint = shadowOf(profile).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("701", complaint.getStringExtra("EXTRA_ID"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Grants CALL_PHONE and registers an activity with an ACTION_CALL filter for tel data in
        // the default category, so a call intent resolves to an activity in Robolectric's package
        // manager.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Call");
        shadowOf(App.getInstance().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter calls = new IntentFilter(Intent.ACTION_CALL);
        calls.addCategory(Intent.CATEGORY_DEFAULT);
        calls.addDataScheme("tel");
        shadowOf(App.getInstance().getPackageManager()).addIntentFilterForActivity(dialer, calls);
        AppDriver.tap(profile.findViewById(R.id.applyButton));
        Intent call = AppDriver.await(() -> shadowOf(profile).getNextStartedActivity());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialed is the candidate account's phone with a leading plus.
        assertEquals("tel:+79990000011", call.getDataString());
    }

    @Test
    public void candidateProfileCommentIsWrittenInTheEditorAndSaved() throws Exception {
        AppDriver.signInByPhone("79990000001");
        Activity profile = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, null, null, true, false, "test", null));
        // respondButton adds a comment when none exists; once a comment is saved it hides, and
        // tapping the comment text reopens the editor with that text.
        View addComment = profile.findViewById(R.id.respondButton);
        AppDriver.await(() -> addComment.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(addComment);
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(EditTextActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = AppDriver.start(edit);
        ((TextView) editor.findViewById(R.id.editText)).setText("Перезвонить в понедельник");
        // fab saves in the editor; its result reaches the profile only through receiveResult.
        AppDriver.tap(editor.findViewById(R.id.fab));
        shadowOf(profile).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        TextView comment = profile.findViewById(R.id.descriptionText);
        AppDriver.await(() -> comment.isShown() && comment.getText().toString().contains("Перезвонить в понедельник") ? Boolean.TRUE : null);
        assertFalse(addComment.isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(comment);
        assertEquals("Перезвонить в понедельник", shadowOf(profile).getNextStartedActivityForResult().intent.getStringExtra("EXTRA_TEXT"));
    }

    @Test
    public void candidatesApplicationRowsStayWhenACommentIsSaved() throws Exception {
        AppDriver.signInByPhone("79990000011");
        String applicationId = applyAsCandidate("802");

        AppDriver.signInByPhone("79990000001");
        Activity profile = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, applicationId, null, false, true, "test", null));
        View vacancyRow = profile.findViewById(R.id.userCard);
        AppDriver.await(() -> vacancyRow.isShown() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the add button, or the comment itself where one was written before
        TextView comment = profile.findViewById(R.id.descriptionText);
        // Shared server data means a comment may already exist from an earlier test, and which
        // view opens the editor depends on that.
        AppDriver.tap(comment.isShown() ? comment : profile.findViewById(R.id.respondButton));
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity editor = AppDriver.start(edit);
        ((TextView) editor.findViewById(R.id.editText)).setText("Позвать на собеседование");
        AppDriver.tap(editor.findViewById(R.id.fab));
        shadowOf(profile).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.await(() -> comment.isShown() && comment.getText().toString().contains("Позвать на собеседование") ? Boolean.TRUE : null);
        // the application's rows stay: its applications, its vacancy and status, the status button
        assertTrue(profile.findViewById(R.id.actionsLayout).isShown() && vacancyRow.isShown() && profile.findViewById(R.id.actionButton).isShown());
    }

    @Test
    public void settingsFromTheProfileHeaderOpenTheirScreensAndLogOut() throws Exception {
        Activity settings = AppDriver.recruiterSettings("79990000002");
        Application app = App.getInstance();
        // value_text opens RecruiterSettingsContactsActivity.
        AppDriver.tap(settings.findViewById(R.id.value_text));
        assertEquals(RecruiterSettingsContactsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // hint_text asks to log out; confirming ends the session and restarts the app.
        AppDriver.tap(settings.findViewById(R.id.hint_text));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The restart intent is started from the application context, so it is read from the
        // Application's shadow, not the activity's, and its phoenix_restart_intents list starts
        // with SplashActivity.
        Intent restart = AppDriver.await(() -> shadowOf(app).getNextStartedActivity());
        assertFalse(UserSession.isLoggedIn());
        List<Intent> relaunch = restart.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(SplashActivity.class.getName(), relaunch.get(0).getComponent().getClassName());
    }

    @Test
    public void manageAccountDialogShowsItsRowsAndAsksSupportToChangeTheCompany() throws Exception {
        // AppDriver.serverLog() is taken before any action and the same list is searched in the
        // poll after the tap.
        List<String> serverLog = AppDriver.serverLog();
        Activity settings = AppDriver.recruiterSettings("79990000001");
        AppDriver.tap(settings.findViewById(R.id.title_text));
        // The manage-account dialog is told apart from other shown dialogs by holding an
        // empty_title view, and its decor view is searched for the row texts.
        View dialog = AppDriver.await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.empty_title) != null)
                .map(d -> d.getWindow().getDecorView()).findFirst().orElse(null));
        for (int row : new int[]{R.string.manage_account_change_role, R.string.delete_account}) {
            // A height above zero shows each row was laid out, not only present in the view tree.
            assertTrue(AppDriver.findText(dialog, settings.getString(row)).getHeight() > 0);
        }
        AppDriver.tap(AppDriver.findText(dialog, settings.getString(R.string.settings_row_change_company)));
        // The change-company row sends a support ticket, and the server log records a line ending
        // with its text.
        AppDriver.await(() -> serverLog.stream().anyMatch(line -> line.startsWith("support ticket") && line.endsWith(": Помогите сменить аккаунт")) ? Boolean.TRUE : null);
    }

    @Test
    public void aNewPhoneChoosesToPostVacanciesAndIsRegisteredAsARecruiter() throws Exception {
        List<String> serverLog = AppDriver.serverLog();
        String phone = "79990000066";
        Activity screen = AppDriver.start(new Intent(App.getInstance(), LoginViaPhoneActivity.class).putExtra("EXTRA_PHONE_NUMBER", phone));
        // Waits for the resend area, which appears once the code has been requested for this
        // phone.
        AppDriver.await(() -> screen.findViewById(R.id.resendContainer).isShown() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) screen.findViewById(R.id.codeInput)).setText(AppDriver.lastSmsCode(phone));
        Dialog roles = AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.postVacancyButton) != null ? ShadowDialog.getLatestDialog() : null);
        assertTrue(((TextView) roles.findViewById(R.id.searchJobButton)).getText().length() > 0);
        AppDriver.tap(roles.findViewById(R.id.postVacancyButton));
        // The server logs the new recruiter's registration for this phone; the local role is then
        // recruiter and the next activity started, once launched, is the recruiter home.
        AppDriver.await(() -> serverLog.stream().anyMatch(line -> line.startsWith("registered recruiter ") && line.endsWith(" for +" + phone)) ? Boolean.TRUE : null);
        assertTrue(UserRole.isRecruiter());
        // the app goes on to the recruiter's home
        assertEquals(RecruiterMainActivity.class, AppDriver.launch(AppDriver.await(() -> shadowOf(App.getInstance()).getNextStartedActivity())).getClass());
    }

    @Test
    public void candidatesTabListsTheSeedsCandidatesAndItsFiltersNarrowTheSearch() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        ViewGroup tabs = ((RecruiterMainActivity) home).getBottomNavigationView();
        // Bottom navigation child 1 is the candidates tab.
        AppDriver.tap(tabs.getChildAt(1));
        WorkersPageView candidates = AppDriver.await(() -> AppDriver.find(home.getWindow().getDecorView(), WorkersPageView.class));
        RecyclerView list = candidates.findViewById(R.id.recycler_view);
        AppDriver.await(() -> shows(list, "Пётр Иванов") ? Boolean.TRUE : null);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(home.findViewById(R.id.filterButton));
        Intent asked = AppDriver.await(() -> shadowOf(home).getNextStartedActivityForResult()).intent;
        Activity filters = AppDriver.start(asked);
        AppDriver.tap(filters.findViewById(R.id.gender_female));
        AppDriver.tap(filters.findViewById(R.id.driver_switch));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(filters.findViewById(R.id.apply_button));
        assertTrue(filters.isFinishing());
        CandidatesSearchSettingsModel chosen = shadowOf(filters).getResultIntent().getParcelableExtra("EXTRA_SEARCH_MODEL");
        // A female gender is sent as 2 and the driver switch as the single category B.
        assertEquals(2, chosen.getGender());
        assertEquals(List.of("B"), chosen.getDrivingLicenseCategories());

        // the search goes out again with the filters: the seed's only candidate is a man
        shadowOf(home).receiveResult(asked, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // The poll waits until the list has rows and none of them shows the seeded candidate's
        // name.
        AppDriver.await(() -> !shows(list, "Пётр Иванов") && list.getChildCount() > 0 ? Boolean.TRUE : null);
    }

    @Test
    public void profileRegionsFilterPicksARegionFromTheServer() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        AppDriver.tap(((RecruiterMainActivity) home).getBottomNavigationView().getChildAt(3));
        // The regions row sits at the end of the profile list; each poll scrolls to the last
        // position, since rows out of view are not laid out.
        View regionsRow = AppDriver.await(() -> {
            RecyclerView packets = home.findViewById(R.id.recycler_view);
            packets.scrollToPosition(packets.getAdapter().getItemCount() - 1);
            View row = home.findViewById(R.id.twoTextView);
            return row != null && row.isShown() ? row : null;
        });
        // the stand-in has no packets: the list ends on their empty text
        AppDriver.await(() -> {
            RecyclerView packets = home.findViewById(R.id.recycler_view);
            packets.scrollToPosition(packets.getAdapter().getItemCount() - 1);
            return shows(packets, App.getInstance().getString(R.string.empty_paid_packets)) ? Boolean.TRUE : null;
        });
        AppDriver.tap(regionsRow);
        Activity regions = AppDriver.start(AppDriver.await(() -> shadowOf(home).getNextStartedActivityForResult()).intent);
        RecyclerView list = regions.findViewById(R.id.recycler_view);
        // The last laid-out row of the regions list is taken once it has a title; its name must be
        // one of the three seeded regions.
        View last = AppDriver.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View row = list.getChildAt(list.getChildCount() - 1);
            return row == null || row.findViewById(R.id.title) == null ? null : row;
        });
        String name = ((TextView) last.findViewById(R.id.title)).getText().toString();
        assertTrue(name, List.of("Москва", "Санкт-Петербург", "Казань").contains(name));
        AppDriver.tap(last);
        assertTrue(regions.isFinishing());
        // The region parcel returned carries the tapped row's name.
        Region chosen = shadowOf(regions).getResultIntent().getParcelableExtra("EXTRA_REGION");
        assertEquals(name, chosen.name);
    }

    @Test
    public void callDetectorAsksForItsPermissionsThenTheSwitchTurnsItOn() throws Exception {
        // the server's caller_id_enabled feature, as the login flow stores it (the stand-in's v5/features says false)
        FeatureFlags.Companion.setFlags(new Pair<>(FeatureFlag.CALL_DETECTOR_FLAG, true));
        try {
            AppDriver.signInByPhone("79990000002");
            Activity contacts = AppDriver.start(App.getInstance().getNavigator().createMainIntent());
            CompoundButton detectorSwitch = contacts.findViewById(R.id.switch_two);
            // Before setup the detector switch is hidden and a turn-on label shows instead.
            assertFalse(detectorSwitch.isShown());
            TextView turnOn = contacts.findViewById(R.id.second_label_text);
            assertTrue(turnOn.isShown() && turnOn.getText().length() > 0);
            AppDriver.tap(turnOn);
            Intent open = shadowOf(contacts).getNextStartedActivityForResult().intent;
            Activity detector = AppDriver.start(open);

            AppDriver.tap(detector.findViewById(R.id.callDetectorButton));
            // The detector's first button asks for permissions including READ_CALL_LOG; they are
            // granted and the result delivered by hand with two granted codes.
            ShadowActivity.PermissionsRequest asked = shadowOf(detector).getLastRequestedPermission();
            assertTrue(List.of(asked.requestedPermissions).contains(Manifest.permission.READ_CALL_LOG));
            shadowOf(App.getInstance()).grantPermissions(asked.requestedPermissions);
            detector.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // After the permissions the screen stays open, as the overlay permission is still
            // missing.
            assertFalse(detector.isFinishing());

            AppDriver.tap(detector.findViewById(R.id.callDetectorButton));
            ShadowActivity.IntentForResult overlay = shadowOf(detector).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
            ShadowSettings.setCanDrawOverlays(true);
            // The overlay result is CANCELED, yet the screen finishes with RESULT_OK because
            // canDrawOverlays is now true, so it checks the permission itself rather than the
            // result code.
            shadowOf(detector).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
            assertTrue(detector.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(detector).getResultCode());

            // With the detector screen's OK, contacts shows the switch; tapping it turns the
            // detector on in RecruiterSettings.
            shadowOf(contacts).receiveResult(open, Activity.RESULT_OK, null);
            assertTrue(detectorSwitch.isShown());
            AppDriver.tap(detectorSwitch);
            assertTrue(RecruiterSettings.Companion.getInstance().isRecruiterCallDetectorEnabled());
        } finally {
            // Restores the flag in finally so later tests see it off even when this one fails.
            FeatureFlags.Companion.setFlags(new Pair<>(FeatureFlag.CALL_DETECTOR_FLAG, false));
        }
    }

    /** The recruiter's home: the candidates tab, then the candidate's row in its list. */
    private static Activity candidateFromTheCandidatesTab(Activity home, String name) throws Exception {
        // Unlike the vacancies list, this search does not scroll: the candidate must be among the
        // rows first laid out.
        AppDriver.tap(((RecruiterMainActivity) home).getBottomNavigationView().getChildAt(1));
        WorkersPageView candidates = AppDriver.await(() -> AppDriver.find(home.getWindow().getDecorView(), WorkersPageView.class));
        RecyclerView list = candidates.findViewById(R.id.recycler_view);
        View row = AppDriver.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), name)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(row);
        return AppDriver.start(Started.awaitActivity(CandidateActivity.class));
    }

    /**
     * Depth-first search for a shown TextView whose text contains the given text. isShown needs
     * the view and all its ancestors visible and attached, so hidden text never matches; as a
     * containment test, an empty string matches any shown TextView.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The IOException becomes an AssertionError so callers, including await suppliers, need not
     * declare it.
     */
    private static JobForRecruiter recruiterJob(String id) {
        try {
            return ApiServiceProvider.getService().getRecruiterJob(id).execute().body().job;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static MyRecruiter recruiter(String id) {
        try {
            // Reads the recruiter's own record by id, as the recruiter account signed in at the
            // time.
            return ApiServiceProvider.getService().getMyCandidateOrRecruiter(id).execute().body().recruiter;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The signed-in candidate's application to the vacancy (the stand-in keeps one per vacancy). */
    private static String applyAsCandidate(String jobId) throws java.io.IOException {
        // Only the id is set on the vacancy; ApplicationRequest.create builds the request from it,
        // and the id returned is the new application's.
        JobForCandidate vacancy = new JobForCandidate();
        vacancy.id = jobId;
        return ApiServiceProvider.getService().applyToVacancy(ApplicationRequest.create(vacancy, null, "test")).execute().body().application.applicationId;
    }

    private static String application(String id) {
        try {
            // Returns only the application's status string, such as invited, for the polls that
            // compare it.
            return ApiServiceProvider.getService().getApplication(id).execute().body().application.status;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The candidate page's applications row lists the candidate's applications to this recruiter's vacancies only. */
    @Test
    public void candidatesApplicationsListTheOnesToTheRecruitersOwnVacancies() throws Exception {
        AppDriver.signInByPhone("79990000011");
        // Only the application to 802 opens the profile; the title of 803 must not show in the
        // list.
        String applicationId = applyAsCandidate("802");
        applyAsCandidate("803");

        AppDriver.signInByPhone("79990000001");
        Activity profile = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, applicationId, null, false, true, "test", null));
        View applicationsRow = profile.findViewById(R.id.actionsLayout);
        AppDriver.await(() -> applicationsRow.isShown() ? Boolean.TRUE : null);
        AppDriver.tap(applicationsRow);
        Activity applications = AppDriver.start(AppDriver.await(() -> shadowOf(profile).getNextStartedActivity()));
        AppDriver.await(() -> AppDriver.texts(applications).contains("Кассир") ? Boolean.TRUE : null);
        assertFalse(AppDriver.texts(applications).contains("Курьер"));
    }

    /** A card payment's page (the server's answer to the app's card payment, opened as PaymentActivity opens it) ends on the app's fail marker: the page closes failed and the order stays unpaid. */
    @Test
    public void cardPaymentPageEndsFailedOnTheServersFailMarker() throws Exception {
        AppDriver.signInByPhone("79990000003");
        // Creates an order of 50000 and a card payment for it; the payment answer carries the
        // page's URL.
        String order = ApiServiceProvider.getService().createOrder(com.bellalor.core.data.local.PayData.toCreateOrderRequest(50000, null)).execute().body().data.id;
        String url = ApiServiceProvider.getService().payMmr(com.bellalor.core.data.local.PayData.toCardPaymentsRequest(50000, null, null, order)).execute().body().url;
        // Installs a package info under the WebView package name in the shadow package manager
        // before the page screen starts.
        android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
        webView.packageName = "com.google.android.webview";
        shadowOf(App.getInstance().getPackageManager()).installPackage(webView);
        Activity page = AppDriver.start(new Intent(App.getInstance(), com.bellalor.android.recruter.ui.activity.WelleZaActivity.class)
                .putExtra(com.bellalor.android.recruter.ui.activity.WelleZaActivity.ARG_URL_KEY, url));
        android.webkit.WebView web = AppDriver.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // The screen loads the URL from ARG_URL_KEY into its WebView.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // the page goes on to its link, as the web view follows it
        String html = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // Hands that link to the screen's WebViewClient as a main-frame redirect; true means the
        // client handled it itself, after which the screen finishes CANCELED with RESULT_FAIL set.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link.group(1)); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        }));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("RESULT_FAIL", false));
        // The order stays not_paid on the server.
        assertEquals("not_paid", ApiServiceProvider.getService().getOrder(order).execute().body().data.attributes.status);
    }
}

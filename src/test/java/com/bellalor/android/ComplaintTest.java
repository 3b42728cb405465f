/*
 * Drives the complaint form end to end under Robolectric against a test server started once for
 * the class. Each test signs in, reaches ComplainActivity from a different screen through
 * openFrom, and fills it through type. It then checks either what the form shows or what the
 * server logged. The later two tests search the shared serverLog list to confirm that the report
 * or the support ticket reached the server.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.res.ViewIds;
import app.resources3.ResourceIds;

import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.recruter.ui.activity.CandidateActivity;
import com.bellalor.android.recruter.ui.view.WorkersPageView;
import com.bellalor.android.ui.activity.RecruiterMainActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.activity.RateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The complaint and support form: reasons from the server, the report or ticket sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    private static List<String> serverLog;

    /**
     * Runs once before any test; the server is started first so that serverLog is taken from a
     * running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
        serverLog = AppDriver.serverLog();
    }

    /**
     * Taps the button, then checks that the screen's next started intent targets ComplainActivity
     * before starting it, so a tap that opens some other screen fails here rather than at the
     * cast.
     */
    private static ComplainActivity openFrom(Activity screen, View button) throws Exception {
        AppDriver.tap(button);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), next.getComponent().getClassName());
        return (ComplainActivity) AppDriver.start(next);
    }

    /**
     * Collects reason titles from the rows currently laid out, in child order; rows not laid out
     * are not counted, which is why callers first wait for the expected child count.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.reason_text)).getText().toString());
        }
        return titles;
    }

    /**
     * Sets the text directly, then lets the main looper run for a second so that whatever the text
     * change posts has run before the caller asserts.
     */
    private static void type(ComplainActivity form, String text) {
        ((TextView) form.findViewById(ResourceIds.editText)).setText(text);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void candidateReportsACompanyForAReasonFromTheServer() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Activity company = AppDriver.start(CompanyInfoActivity.createIntent(ApplicationProvider.getApplicationContext(), "polka", null, null, null, false, "test"));
        // Gives the company screen two seconds on the main looper to load before its cover image
        // is tapped to open the form.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ComplainActivity form = openFrom(company, company.findViewById(ViewIds.cover_image));

        RecyclerView reasons = form.findViewById(ResourceIds.recyclerView);
        // The reasons come from the server, so the test waits for four rows; the last expected
        // title is read from a string resource rather than from the server.
        AppDriver.await(() -> reasons.getChildCount() == 4 ? Boolean.TRUE : null);
        assertEquals(List.of("Мошенничество", "Неверное описание", "Другое", form.getString(app.resources3.StringRes.other_reason)), rows(reasons));

        // Choosing the fourth reason and pressing report leads to free-text input: the edit text
        // must be shown, and once text is typed the fab is expected to be hidden.
        AppDriver.tap(reasons.getChildAt(3));
        AppDriver.tap(form.findViewById(ResourceIds.reportButton));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View fab = form.findViewById(ResourceIds.fab);
        assertTrue(form.findViewById(ResourceIds.editText).isShown());
        type(form, "спам");
        assertFalse(fab.isShown());

        // Back returns from the free-text step to the reason list; the first reason then sends the
        // report directly, and the form is expected to set RESULT_OK and show a dialog.
        form.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(reasons.getChildAt(0));
        AppDriver.tap(form.findViewById(ResourceIds.reportButton));
        AppDriver.await(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK ? Boolean.TRUE : null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recruiterReportsACandidateFromTheCandidatesPage() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000001"));
        AppDriver.tap(((RecruiterMainActivity) home).getBottomNavigationView().getChildAt(1));
        // The candidates page is found by its view type under the decor view, and its first row is
        // taken only once the list shows the expected name.
        RecyclerView candidates = AppDriver.await(() -> AppDriver.find(home.getWindow().getDecorView(), WorkersPageView.class)).findViewById(R.id.recycler_view);
        View row = AppDriver.await(() -> AppDriver.findText(candidates, "Пётр Иванов") == null ? null : candidates.getChildAt(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(row);
        // The profile intent is obtained through Started.awaitActivity instead of from the home
        // screen's shadow.
        Activity profile = AppDriver.start(Started.awaitActivity(CandidateActivity.class));
        View complain = profile.findViewById(R.id.nameText);
        AppDriver.await(() -> complain.isShown() ? Boolean.TRUE : null);
        ComplainActivity form = openFrom(profile, complain);

        // a candidate's complaint is a message, with its character counter, sent by the send icon
        type(form, "Не пришёл на собеседование и не ответил на звонок");
        assertTrue(form.findViewById(ResourceIds.textCounter).isShown());
        AppDriver.tap(form.findViewById(ResourceIds.fab));
        // The report must appear in the server log as a POST for user 601 before the form is
        // expected to finish with RESULT_OK.
        AppDriver.await(() -> serverLog.stream().anyMatch(line -> line.equals("POST /api/v5/reports [user 601]")) ? Boolean.TRUE : null);
        AppDriver.await(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK ? Boolean.TRUE : null);
    }

    @Test
    public void appReviewIsSentAsASupportTicket() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Activity rate = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), RateActivity.class));
        // On the rate screen, the dislike button opens the same form, and its text is expected to
        // arrive as a support ticket line.
        ComplainActivity form = openFrom(rate, rate.findViewById(ResourceIds.iDontLikeButton));
        type(form, "Не нашёл фильтр по району");
        AppDriver.tap(form.findViewById(ResourceIds.fab));
        AppDriver.await(() -> serverLog.stream().anyMatch(line -> line.startsWith("support ticket") && line.contains("Не нашёл фильтр по району")) ? Boolean.TRUE : null);
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? Boolean.TRUE : null);
    }
}

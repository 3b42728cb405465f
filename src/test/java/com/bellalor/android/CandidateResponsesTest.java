package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.candidate.ui.activity.ChatActivity;
import com.bellalor.android.candidate.ui.view.VacanciesPageView;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.ui.activity.ComplainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import adapter.ApplicationsAdapter;

/** The candidate's responses: the first one, sent from a feed card, is explained in a dialog; its row in the responses tab writes, calls, complains and archives. */
@RunWith(RobolectricTestRunner.class)
// a phone's width, the words measured as drawn: a row's buttons are as wide as a user sees them
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CandidateResponsesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void firstResponseFromTheFeedShowsItsDialogAndItsRowWritesCallsComplainsAndArchives() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // the device's dialer
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.CallActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter calls = new IntentFilter(Intent.ACTION_CALL);
        calls.addCategory(Intent.CATEGORY_DEFAULT);
        calls.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, calls);
        Activity home = AppDriver.launchCandidateInMoscow();
        String applyWord = home.getString(R.string.defaultWorkFormat);
        // the user drags the feed up to the cashier's card, and the search bar and the tabs go with it
        RecyclerView feed = AppDriver.await(() -> AppDriver.find(AppDriver.find(home.getWindow().getDecorView(), VacanciesPageView.class), RecyclerView.class));
        AppDriver.tap(AppDriver.await(() -> {
            View card = AppDriver.findText(feed, "Кассир");
            while (card != null && card.getId() != R.id.cardLayout) card = card.getParent() instanceof View ? (View) card.getParent() : null;
            TextView apply = card == null ? null : AppDriver.findText(card, applyWord);
            if (apply == null || apply.getHeight() == 0) feed.nestedScrollBy(0, feed.getHeight() / 3);
            return apply != null && apply.getHeight() > 0 ? apply : null;
        }));
        // the application is sent once its 3 s to undo have passed; the first one is explained in a dialog
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Dialog first = AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.descriptionText) != null ? ShadowDialog.getLatestDialog() : null);
        AppDriver.tap(first.findViewById(R.id.primaryButton));
        assertFalse(first.isShowing());
        feed.nestedScrollBy(0, -feed.computeVerticalScrollOffset());

        AppDriver.tap(home.findViewById(R.id.vacanciesTabId));
        View row = AppDriver.await(() -> {
            TextView title = AppDriver.findText(home.getWindow().getDecorView(), "Кассир");
            return title != null && title.getId() == R.id.jobTitle ? (View) title.getParent() : null;
        });
        shadowOf(app).clearNextStartedActivities();
        AppDriver.tap(row.findViewById(R.id.chatButton));
        Started.awaitActivity(ChatActivity.class);
        AppDriver.tap(row.findViewById(R.id.inviteButton));
        assertEquals(Intent.ACTION_CALL, AppDriver.await(() -> shadowOf(app).getNextStartedActivity()).getAction());
        AppDriver.tap(row.findViewById(R.id.resumeIcon));
        Started.awaitActivity(ComplainActivity.class);
        // the response as sent, and the list it is in, for the other applications list below
        ApplicationForCandidate sent = ApiServiceProvider.getService().getApplicationsForCandidate(null, "802", 1, 1).execute().body().applications.get(0);
        View parent = row;
        while (!(parent instanceof RecyclerView)) parent = (View) parent.getParent();
        RecyclerView list = (RecyclerView) parent;
        AppDriver.tap(row.findViewById(R.id.actionButton));
        AppDriver.await(() -> {
            try {
                return ApiServiceProvider.getService().getApplicationsForCandidate(null, "802", 1, 1).execute().body().applications.get(0).candidateArchived ? Boolean.TRUE : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // the other applications list shows the response with a button that writes to the employer
        ApplicationsAdapter others = new ApplicationsAdapter(null);
        others.setItems(new ArrayList<>(List.of(sent)));
        list.setAdapter(others);
        AppDriver.tap(AppDriver.await(() -> list.findViewById(R.id.declineButton)));
        Started.awaitActivity(ChatActivity.class);
    }
}

/*
 * Opens the notification settings screen and checks that changes are kept by the server, not just
 * on screen. The screen is reached by the settings deep link or, for a recruiter, from the
 * settings row. Each test signs in, changes a push setting, then reads it back from a newly opened
 * screen or a recreated one. Rows are found by the leading text of any TextView inside them, and
 * lookups wait through AppDriver.await until the list shows the row.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.resources3.ResourceIds;
import app.resources3.StringRes;

import com.bellalor.core.ui.notificationSettings.presentation.view.NotificationSettingsActivity;

import deeplink.DeepLinksHandler;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Notification settings: a channel's settings read from the server, a change (a switch, a recruiter's frequency) saved there. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** The row of the list whose text starts with the title, once the list shows it. */
    private static View row(RecyclerView list, String title) throws InterruptedException {
        return AppDriver.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (startsWith(list.getChildAt(i), title)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /**
     * True when the view, or any view below it, is a TextView whose text begins with the title; a
     * prefix match means a short title can match more than one row.
     */
    private static boolean startsWith(View view, String title) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(title)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (startsWith(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each call handles the deep link afresh, asserts it started NotificationSettingsActivity,
     * starts that screen and taps the push row, so the list shown is read anew.
     */
    private static RecyclerView openPushSettings() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(DeepLinksHandler.handleDeepLink(app, Uri.parse("https://bellalor.example/open_notification_settings"), true));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = AppDriver.start(intent);
        RecyclerView list = screen.findViewById(ResourceIds.notificationSettingsList);
        AppDriver.tap(row(list, screen.getString(StringRes.notificationSettingsPush)));
        return list;
    }

    /**
     * The switch inside the row with the given title; row waits for the row, but the switch lookup
     * itself does not wait.
     */
    private static CompoundButton setting(RecyclerView list, String title) throws InterruptedException {
        return row(list, title).findViewById(ResourceIds.notificationSettingsSwitch);
    }

    @Test
    public void candidateTurnsOffChatPushesAndTheServerKeepsIt() throws Exception {
        AppDriver.signInByPhone("79990000011");
        RecyclerView list = openPushSettings();
        CompoundButton chat = setting(list, "Новые сообщения");
        // A new candidate's chat switch starts on; one tap turns it off, and a second of
        // main-looper time lets the save go out.
        assertTrue(chat.isChecked());
        AppDriver.tap(chat);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView reopened = openPushSettings();
        // The reopened screen shows chat off and the vacancies switch still on, so the change
        // touched only one setting.
        assertFalse(setting(reopened, "Новые сообщения").isChecked());
        assertTrue(setting(reopened, "Новые вакансии").isChecked());
    }

    @Test
    public void aSwitchStaysAsTheServerSavedItWhenTheScreenIsTurned() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(DeepLinksHandler.handleDeepLink(app, Uri.parse("https://bellalor.example/open_notification_settings"), true));
        // The started intent is built into a controller instead of going through AppDriver.start,
        // so the screen can be recreated later.
        ActivityController<NotificationSettingsActivity> screen = Robolectric.buildActivity(NotificationSettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(ResourceIds.notificationSettingsList);
        AppDriver.tap(row(list, screen.get().getString(StringRes.notificationSettingsPush)));
        // The state before the tap is kept, so the check after recreation holds whichever way the
        // switch started.
        boolean before = setting(list, "Новые сообщения").isChecked();
        AppDriver.tap(setting(list, "Новые сообщения"));

        // turned, the screen is made anew from the state that the server's answer left
        RecyclerView turned = screen.recreate().get().findViewById(ResourceIds.notificationSettingsList);
        // Waits until the recreated list shows the chat row with its switch flipped from before.
        AppDriver.await(() -> {
            for (int i = 0; i < turned.getChildCount(); i++) {
                View row = turned.getChildAt(i);
                if (startsWith(row, "Новые сообщения")
                        && ((CompoundButton) row.findViewById(ResourceIds.notificationSettingsSwitch)).isChecked() != before) {
                    return Boolean.TRUE;
                }
            }
            return null;
        });
    }

    @Test
    public void recruiterChoosesHowOftenNewVacanciesArriveAndTheServerKeepsItWhenConfirmedAgain() throws Exception {
        // the recruiter's settings, from the gear of the profile's header, open the notification settings
        Activity settings = AppDriver.recruiterSettings("79990000001");
        // Tapping the detail text in the recruiter's settings starts the notification settings
        // activity, which Started.awaitActivity waits for.
        AppDriver.tap(settings.findViewById(R.id.detail_text));
        Activity screen = AppDriver.start(Started.awaitActivity(NotificationSettingsActivity.class));
        RecyclerView list = screen.findViewById(ResourceIds.notificationSettingsList);
        AppDriver.tap(row(list, screen.getString(StringRes.notificationSettingsPush)));
        View vacancies = row(list, "Новые вакансии");
        TextView often = vacancies.findViewById(ResourceIds.vaccinateStatusTextView);
        // The vacancies frequency starts as "Сразу".
        assertEquals("Сразу", often.getText().toString());
        AppDriver.tap(vacancies.findViewById(ResourceIds.frequencyContainer));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the item at index 1 in the frequency dialog, then confirms with the positive
        // button.
        AppDriver.pick(1);
        AppDriver.tap(choice.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView reopened = openPushSettings();
        TextView again = row(reopened, "Новые вакансии").findViewById(ResourceIds.vaccinateStatusTextView);
        // The reopened screen must show "Раз в день", so the choice came back from the server.
        AppDriver.await(() -> "Раз в день".contentEquals(again.getText()) ? Boolean.TRUE : null);

        // confirming the dialog without a tap keeps the frequency shown as selected
        AppDriver.tap(row(reopened, "Новые вакансии").findViewById(ResourceIds.frequencyContainer));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A third fresh screen still shows "Раз в день", so confirming without a pick keeps the
        // saved frequency.
        TextView kept = row(openPushSettings(), "Новые вакансии").findViewById(ResourceIds.vaccinateStatusTextView);
        AppDriver.await(() -> "Раз в день".contentEquals(kept.getText()) ? Boolean.TRUE : null);
    }
}

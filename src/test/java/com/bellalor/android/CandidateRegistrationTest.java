/*
 * A single Robolectric test walks the whole candidate sign-up. It goes from the splash screen
 * through phone login with the SMS code taken from the test server, the role dialog, the name
 * form, the photo prompt, the info form, the profession choice and the work-experience and resume
 * steps, and ends on the home screen. Each step waits for the Intent a tap starts and brings that
 * screen up with AppDriver.start. At the end the test reads the candidate back through
 * ApiServiceProvider and checks the saved fields. dialog and find are helpers for the AlertDialog
 * now showing and for a shown TextView with given text.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.android.candidate.ui.activity.ChoosePreferredProfessionsActivity;
import com.bellalor.android.candidate.ui.activity.PhotoMotivationActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.RegistrationCandidateInfoActivity;
import com.bellalor.android.candidate.ui.activity.RegistrationCandidateResumeActivity;
import com.bellalor.android.candidate.ui.activity.WorkExperienceActivity;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.android.candidate.ui.activity.RegistrationCandidateActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.resources3.ResourceIds;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Candidate registration: a new phone signs up as a candidate, names itself, skips the photo and gives its nationality, birthday and location. */
@RunWith(RobolectricTestRunner.class)
public class CandidateRegistrationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Calls AppDriver.server once for the class, before the test runs.
        AppDriver.server();
    }

    @Test
    public void newPhoneSignsUpAsCandidateAndItsProfileIsSavedAndAnEmptyNameIsRefused() throws Exception {
        String phone = "79990000077";
        Application app = ApplicationProvider.getApplicationContext();
        // Sets the location before launch; the latitude check at the end depends on it.
        AppDriver.locateInMoscow();
        Activity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        AppDriver.tap(intro.findViewById(ResourceIds.signInBtn));
        Activity chooser = AppDriver.start(Started.awaitActivity(LoginActivity.class));
        AppDriver.tap(chooser.findViewById(R.id.actionButton));
        Activity screen = AppDriver.start(Started.awaitActivity(LoginViaPhoneActivity.class));
        ((TextView) screen.findViewById(R.id.phoneInput)).setText(phone.substring(1));
        // The number was typed without its first digit (substring(1)); confirming asks for the SMS
        // code.
        AppDriver.tap(screen.findViewById(R.id.confirmButton));
        // Waits until the resend block shows and the server holds a code for the full number; that
        // code is then typed in.
        AppDriver.await(() -> screen.findViewById(R.id.resendContainer).isShown() && AppDriver.lastSmsCode(phone) != null ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) screen.findViewById(R.id.codeInput)).setText(AppDriver.lastSmsCode(phone));
        // The role dialog is recognised by its search-job button, and tapping that button picks
        // the candidate role.
        Dialog roles = AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ResourceIds.searchJobButton) != null ? ShadowDialog.getLatestDialog() : null);
        AppDriver.tap(roles.findViewById(ResourceIds.searchJobButton));
        Activity form = AppDriver.start(Started.awaitActivity(RegistrationCandidateActivity.class));
        // Clears the intents recorded so far, so the empty-name check below sees only what the
        // submit tap starts.
        shadowOf(app).clearNextStartedActivities();
        AppDriver.tap(form.findViewById(R.id.infoText));
        // The info text opens a new dialog, distinct from the role one, which is dismissed so the
        // flow goes on without a photo.
        Dialog photoSource = ShadowDialog.getLatestDialog();
        assertTrue(photoSource != roles && photoSource.isShowing());
        photoSource.dismiss();
        // This layout's error is what the empty-name check reads.
        TextInputLayout firstNameLayout = form.findViewById(R.id.phoneInputLayout);
        AppDriver.tap(form.findViewById(R.id.submitButton));
        assertNotNull(firstNameLayout.getError());
        // No activity may start while the name is empty.
        assertNull(shadowOf(app).getNextStartedActivity());

        ((TextView) form.findViewById(R.id.addressInput)).setText("Мария");
        ((TextView) form.findViewById(R.id.phoneInput)).setText("Петрова");
        // The first and last names were typed into the fields with these ids; the saved last name
        // is checked at the end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(form.findViewById(R.id.submitButton));
        assertNull(firstNameLayout.getError());
        Intent photoIntent = Started.awaitActivity(PhotoMotivationActivity.class);
        Activity photo = AppDriver.start(photoIntent);
        AppDriver.tap(photo.findViewById(R.id.detailTitle));
        // The photo screen's result code is handed back with no data intent, which moves the form
        // on to the info screen.
        shadowOf(form).receiveResult(photoIntent, shadowOf(photo).getResultCode(), null);
        Activity info = AppDriver.start(Started.awaitActivity(RegistrationCandidateInfoActivity.class));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(info.findViewById(R.id.nameInput));
        // Takes the first entry of the list the field opens; the final check expects nationality
        // id 1.
        AppDriver.pick(0);
        AppDriver.tap(info.findViewById(R.id.extraInput));
        // The dialog's positive button is accepted as is, so only a non-null birthday is asserted
        // later.
        AppDriver.tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // an e-mail typed before the address arrives stays
        ((TextView) info.findViewById(R.id.emailInput)).setText("maria@mail.example");
        TextView address = info.findViewById(R.id.cardFooter);
        String noAddress = info.getString(R.string.chooseAddress);
        // The card opens the address choice; pick(0) takes the first entry, and the wait ends once
        // the footer no longer shows the chooseAddress text.
        AppDriver.tap(info.findViewById(R.id.formCard));
        AppDriver.pick(0);
        AppDriver.await(() -> noAddress.contentEquals(address.getText()) ? null : Boolean.TRUE);
        AppDriver.tap(info.findViewById(R.id.submitButton));
        Activity professions = AppDriver.start(Started.awaitActivity(ChoosePreferredProfessionsActivity.class));
        // Waits for the profession list to show a visible text for the profession.
        TextView courier = AppDriver.await(() -> find(professions.getWindow().getDecorView(), "Курьер"));
        View row = courier;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The walk above climbs from the text to the child directly under the RecyclerView, so the
        // tap lands on the whole row.
        AppDriver.tap(row);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(professions.findViewById(R.id.action_button));
        Activity experience = AppDriver.start(Started.awaitActivity(WorkExperienceActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(experience.findViewById(R.id.listThirdButton));
        Activity resume = AppDriver.start(Started.awaitActivity(RegistrationCandidateResumeActivity.class));
        ((TextView) resume.findViewById(R.id.searchInput)).setText("Вожу аккуратно");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(resume.findViewById(R.id.submitButton));
        // Reaching the home screen ends registration; the saved candidate is then read once, not
        // polled.
        Started.awaitActivity(MainActivity.class);
        MyCandidate saved = ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate;
        assertEquals("Петрова", saved.lastName);
        assertEquals(1, saved.nationality.id);
        assertNotNull(saved.birthday);
        assertEquals("maria@mail.example", saved.email);
        // The saved latitude must be within 1e-4 of the located position.
        assertEquals(55.7558, saved.latitude, 1e-4);
        // the server's reverse geocoding gives the street and the house; the registration asks for the street
        assertEquals("Тверская улица", saved.address);
        // The first saved profession id must be 3, the one the row tap chose.
        assertEquals(3, (int) saved.getProfessionIds().get(0));
        assertEquals("Вожу аккуратно", saved.description);
    }

    /** The dialog that the screen shows now. */
    private static AlertDialog dialog() throws InterruptedException {
        // Polls until the latest dialog is a showing AlertDialog, so a dismissed dialog or a
        // different kind is never returned.
        return AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    /**
     * Searches depth-first from root, children in order, for the first shown TextView whose text
     * equals the given string; returns null if there is none.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

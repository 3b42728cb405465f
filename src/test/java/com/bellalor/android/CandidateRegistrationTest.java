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

import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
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
        AppDriver.server();
    }

    @Test
    public void newPhoneSignsUpAsCandidateAndItsProfileIsSavedAndAnEmptyNameIsRefused() throws Exception {
        String phone = "79990000077";
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.locateInMoscow();
        Activity screen = AppDriver.start(new Intent(app, LoginViaPhoneActivity.class).putExtra("EXTRA_PHONE_NUMBER", phone));
        AppDriver.await(() -> screen.findViewById(R.id.resendContainer).isShown() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) screen.findViewById(R.id.codeInput)).setText(AppDriver.lastSmsCode(phone));
        Dialog roles = AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ResourceIds.searchJobButton) != null ? ShadowDialog.getLatestDialog() : null);
        roles.findViewById(ResourceIds.searchJobButton).performClick();
        Activity form = AppDriver.start(Started.awaitActivity(RegistrationCandidateActivity.class));
        shadowOf(app).clearNextStartedActivities();
        AppDriver.tap(form.findViewById(R.id.infoText));
        Dialog photoSource = ShadowDialog.getLatestDialog();
        assertTrue(photoSource != roles && photoSource.isShowing());
        photoSource.dismiss();
        TextInputLayout firstNameLayout = form.findViewById(R.id.phoneInputLayout);
        form.findViewById(R.id.submitButton).performClick();
        assertNotNull(firstNameLayout.getError());
        assertNull(shadowOf(app).getNextStartedActivity());

        ((TextView) form.findViewById(R.id.addressInput)).setText("Мария");
        ((TextView) form.findViewById(R.id.phoneInput)).setText("Петрова");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        form.findViewById(R.id.submitButton).performClick();
        assertNull(firstNameLayout.getError());
        Intent photoIntent = Started.awaitActivity(PhotoMotivationActivity.class);
        Activity photo = AppDriver.start(photoIntent);
        photo.findViewById(R.id.detailTitle).performClick();
        shadowOf(form).receiveResult(photoIntent, shadowOf(photo).getResultCode(), null);
        Activity info = AppDriver.start(Started.awaitActivity(RegistrationCandidateInfoActivity.class));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        info.findViewById(R.id.nameInput).performClick();
        AppDriver.pick(0);
        info.findViewById(R.id.extraInput).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView address = info.findViewById(R.id.cardFooter);
        String noAddress = info.getString(R.string.chooseAddress);
        info.findViewById(R.id.formCard).performClick();
        AppDriver.pick(0);
        AppDriver.await(() -> noAddress.contentEquals(address.getText()) ? null : Boolean.TRUE);
        info.findViewById(R.id.submitButton).performClick();
        Activity professions = AppDriver.start(Started.awaitActivity(ChoosePreferredProfessionsActivity.class));
        TextView courier = AppDriver.await(() -> find(professions.getWindow().getDecorView(), "Курьер"));
        View row = courier;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View next = professions.findViewById(R.id.action_button);
        assertTrue(next.isShown());
        next.performClick();
        Activity experience = AppDriver.start(Started.awaitActivity(WorkExperienceActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        experience.findViewById(R.id.listThirdButton).performClick();
        Activity resume = AppDriver.start(Started.awaitActivity(RegistrationCandidateResumeActivity.class));
        ((TextView) resume.findViewById(R.id.searchInput)).setText("Вожу аккуратно");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        resume.findViewById(R.id.submitButton).performClick();
        Started.awaitActivity(MainActivity.class);
        MyCandidate saved = ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate;
        assertEquals("Петрова", saved.lastName);
        assertEquals(1, saved.nationality.id);
        assertNotNull(saved.birthday);
        assertEquals(55.7558, saved.latitude, 1e-4);
        // the server's reverse geocoding gives the street and the house; the registration asks for the street
        assertEquals("Тверская улица", saved.address);
        assertEquals(3, (int) saved.getProfessionIds().get(0));
        assertEquals("Вожу аккуратно", saved.description);
    }

    /** The dialog that the screen shows now. */
    private static AlertDialog dialog() throws InterruptedException {
        return AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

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

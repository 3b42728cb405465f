package com.bellalor.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
import com.bellalor.android.candidate.ui.activity.PhotoMotivationActivity;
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

/** Candidate registration: a new phone signs up as a candidate and names itself. */
@RunWith(RobolectricTestRunner.class)
public class CandidateRegistrationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void newPhoneSignsUpAsCandidateAndAnEmptyNameIsRefused() throws Exception {
        String phone = "79990000077";
        Application app = ApplicationProvider.getApplicationContext();
        Activity screen = AppDriver.start(new Intent(app, LoginViaPhoneActivity.class).putExtra("EXTRA_PHONE_NUMBER", phone));
        AppDriver.await(() -> screen.findViewById(R.id.resendContainer).isShown() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) screen.findViewById(R.id.codeInput)).setText(AppDriver.lastSmsCode(phone));
        Dialog roles = AppDriver.await(ShadowDialog::getLatestDialog);
        roles.findViewById(ResourceIds.searchJobButton).performClick();
        Activity form = AppDriver.start(Started.awaitActivity(RegistrationCandidateActivity.class));
        shadowOf(app).clearNextStartedActivities();
        TextInputLayout firstNameLayout = form.findViewById(R.id.phoneInputLayout);
        form.findViewById(R.id.submitButton).performClick();
        assertNotNull(firstNameLayout.getError());
        assertNull(shadowOf(app).getNextStartedActivity());

        ((TextView) form.findViewById(R.id.addressInput)).setText("Мария");
        ((TextView) form.findViewById(R.id.phoneInput)).setText("Петрова");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        form.findViewById(R.id.submitButton).performClick();
        assertNull(firstNameLayout.getError());
        Started.awaitActivity(PhotoMotivationActivity.class);
    }
}

package com.bellalor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;

import app.resources3.ResourceIds;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Candidate registration: a new phone signs up as a candidate and fills in the profile. */
@RunWith(RobolectricTestRunner.class)
public class CandidateRegistrationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void newCandidate() throws Exception {
        String phone = "79990000077";
        Application app = ApplicationProvider.getApplicationContext();
        Activity screen = AppDriver.start(new Intent(app, LoginViaPhoneActivity.class).putExtra("EXTRA_PHONE_NUMBER", phone));
        AppDriver.await(() -> screen.findViewById(R.id.resendContainer).isShown() ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) screen.findViewById(R.id.codeInput)).setText(AppDriver.lastSmsCode(phone));
        Dialog roles = AppDriver.await(() -> ShadowDialog.getLatestDialog());
        roles.findViewById(ResourceIds.searchJobButton).performClick();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) System.out.println("STARTED " + next + " " + next.getExtras());
        }
    }
}

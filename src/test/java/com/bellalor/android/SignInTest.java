package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;

import app.resources3.ResourceIds;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Sign-in: phone and one-time code (the phone typed on the sign-in screen gets a code after Continue), and the sign-in chooser. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String phone = "79990000011";
        Activity screen = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), LoginViaPhoneActivity.class)
                .putExtra("EXTRA_PHONE_NUMBER", phone));
        View codeScreen = screen.findViewById(R.id.resendContainer);
        AppDriver.await(() -> codeScreen.isShown() ? Boolean.TRUE : null);
        String code = AppDriver.lastSmsCode(phone);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView codeInput = screen.findViewById(R.id.codeInput);
        codeInput.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        int errorColor = ContextCompat.getColor(screen, R.color.code_error);
        AppDriver.await(() -> codeInput.getCurrentTextColor() == errorColor ? Boolean.TRUE : null);
        assertFalse(UserSession.isLoggedIn());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", codeInput.getText().toString());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void chooserOpensPhoneSignInSocialStandInAndSwitchesRole() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class));
        AppDriver.tap(intro.findViewById(ResourceIds.signInBtn));
        Activity chooser = AppDriver.start(Started.awaitActivity(LoginActivity.class));

        AppDriver.tap(chooser.findViewById(R.id.actionButton));
        Activity phoneScreen = AppDriver.start(Started.awaitActivity(LoginViaPhoneActivity.class));
        ((TextView) phoneScreen.findViewById(R.id.phoneInput)).setText("9990000055");
        AppDriver.tap(phoneScreen.findViewById(R.id.confirmButton));
        View codeScreen = phoneScreen.findViewById(R.id.resendContainer);
        AppDriver.await(() -> codeScreen.isShown() && AppDriver.lastSmsCode("79990000055") != null ? Boolean.TRUE : null);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(chooser.findViewById(R.id.firstImageButton));
        Started.awaitActivity(SignInHubActivity.class);

        // the role switch shows when the chooser opens for a role (here "Post a vacancy"), not for sign-in
        assertFalse(chooser.findViewById(R.id.heading).isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(intro.findViewById(ResourceIds.postVacancyButton));
        Activity recruiterChooser = AppDriver.start(Started.awaitActivity(LoginActivity.class));
        assertTrue(UserRole.isRecruiter());
        AppDriver.tap(recruiterChooser.findViewById(R.id.heading));
        assertFalse(UserRole.isRecruiter());
        Started.awaitActivity(LoginActivity.class);
    }
}

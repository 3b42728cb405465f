package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

/** Sign-in: phone and one-time code, and the sign-in chooser. */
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
        intro.findViewById(ResourceIds.signInBtn).performClick();
        Activity chooser = AppDriver.start(Started.awaitActivity(LoginActivity.class));

        chooser.findViewById(R.id.actionButton).performClick();
        Started.awaitActivity(LoginViaPhoneActivity.class);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        chooser.findViewById(R.id.firstImageButton).performClick();
        Started.awaitActivity(SignInHubActivity.class);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        boolean recruiter = UserRole.isRecruiter();
        chooser.findViewById(R.id.heading).performClick();
        assertEquals(!recruiter, UserRole.isRecruiter());
        Started.awaitActivity(LoginActivity.class);
    }
}

package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.resources3.ResourceIds;
import app.resources3.StringRes;
import app.selvalix.AuthSdk;
import app.selvalix.SelvaLix;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.service.MyFirebaseMessagingService;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in SDK: its set-up when the connect sign-in starts from the chooser, and the connect sheet. */
@RunWith(RobolectricTestRunner.class)
public class AuthSdkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * A device with a push token is registered when the sign-in starts and gets the server's experiments,
     * among them the connect sign-in: the chooser's VK button then starts it.
     */
    private static BaseActivity startConnectSignIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("device-token-1");
        Activity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class));
        intro.findViewById(ResourceIds.signInBtn).performClick();
        Activity login = AppDriver.start(Started.awaitActivity(LoginActivity.class));
        View vk = login.findViewById(R.id.thirdImageButton);
        assertTrue(vk.isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        vk.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (BaseActivity) login;
    }

    @Test
    public void connectSignInConfiguresTheSdk() throws Exception {
        Activity login = startConnectSignIn();
        assertTrue(SelvaLix.isInitialized());
        assertEquals(login.getString(StringRes.app_name), AuthSdk.INSTANCE.getVersion().getAppName());
        assertEquals(String.valueOf(ApiConfig.getCurrentEnvironment().torvaViaConfig.applicationId),
                AuthSdk.INSTANCE.getVersion().getAppId());
        // The SDK's toggles are read through the feature manager that the set-up hands on: none is on here.
        assertFalse(app.profile.config.FeatureFlags.Feature2.FEATURE_OAUTH_TOGGLE.isEnabled());
    }

    @Test
    public void connectSheetFindsNoAccountAndHandsGoogleOn() throws Exception {
        BaseActivity login = startConnectSignIn();
        DialogFragment sheet = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("FastLoginTag");
        assertTrue(sheet.getDialog().isShowing());
        ViewGroup shown = (ViewGroup) sheet.getView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shown.getChildCount(); i++) {
            texts.add(((TextView) shown.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("MAILRU", "OK", "GOOGLE"), texts);
        shown.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(sheet.isAdded());
        Intent googleSignIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", googleSignIn.getComponent().getClassName());
    }
}

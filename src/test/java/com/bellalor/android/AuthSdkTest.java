package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.auth.TorvaViaFlow;
import app.resources3.ResourceIds;
import app.resources3.StringRes;
import app.selvalix.AuthSdk;
import app.selvalix.SelvaLix;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in SDK: its set-up when the connect sign-in starts, and the connect sheet. */
@RunWith(RobolectricTestRunner.class)
public class AuthSdkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** The intro's sign-in button leads to the sign-in screen; the connect sign-in starts there. */
    private static BaseActivity startConnectSignIn(ResultReceiver closeReceiver) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity intro = AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class));
        intro.findViewById(ResourceIds.signInBtn).performClick();
        Activity login = AppDriver.start(AppDriver.await(() -> shadowOf(app).getNextStartedActivity()));
        assertEquals(LoginActivity.class, login.getClass());
        TorvaViaFlow.start((BaseActivity) login, VacancyActionContext.COMMON, null, "onboarding", closeReceiver);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (BaseActivity) login;
    }

    @Test
    public void connectSignInConfiguresTheSdk() throws Exception {
        Activity login = startConnectSignIn(null);
        assertTrue(SelvaLix.isInitialized());
        assertEquals(login.getString(StringRes.app_name), AuthSdk.INSTANCE.getVersion().getAppName());
        assertEquals(String.valueOf(ApiConfig.getCurrentEnvironment().torvaViaConfig.applicationId),
                AuthSdk.INSTANCE.getVersion().getAppId());
        // The SDK's toggles are read through the feature manager that the set-up hands on: none is on here.
        assertFalse(app.profile.config.FeatureFlags.Feature2.FEATURE_OAUTH_TOGGLE.isEnabled());
    }

    @Test
    public void connectSheetFindsNoAccountAndHandsGoogleOn() throws Exception {
        AtomicInteger closed = new AtomicInteger();
        BaseActivity login = startConnectSignIn(new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                closed.incrementAndGet();
            }
        });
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
        assertEquals(1, closed.get());
    }
}

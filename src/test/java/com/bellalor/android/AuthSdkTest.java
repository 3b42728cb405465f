package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.auth.TorvaViaFlow;
import app.res.Id;
import app.resources3.ResourceIds;
import app.resources3.StringRes;
import app.selvalix.AuthSdk;
import app.selvalix.SelvaLix;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.service.MyFirebaseMessagingService;
import com.bellalor.core.ui.activity.BaseActivity;
import com.vk.auth.main.VkClientAuthActivity;
import com.vk.auth.ui.silent.VkSilentLoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in SDK: its set-up when the connect sign-in starts from the chooser, the connect sheet, and the SDK's own flow it opens. */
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

    /**
     * Sign-in by phone on the connect sheet opens the SDK's host at its own flow's phone page; the SDK's server is
     * offline, so the phone is not validated, the page shows the SDK's network error and no code check opens.
     */
    @Test
    public void connectSheetOpensTheSdkPhonePageWhichFailsOffline() throws Exception {
        BaseActivity login = startConnectSignIn();
        DialogFragment sheet = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("FastLoginTag");
        View byPhone = ((ViewGroup) sheet.getView()).getChildAt(0);
        assertTrue(byPhone.isShown());
        byPhone.performClick();
        VkClientAuthActivity host = (VkClientAuthActivity) AppDriver.start(Started.awaitActivity(VkClientAuthActivity.class));
        Fragment page = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("ENTER_PHONE", page.getTag());
        ViewGroup shown = (ViewGroup) page.requireView();
        ((EditText) shown.getChildAt(1)).setText("+79990000011");
        View next = shown.getChildAt(2);
        assertTrue(next.isShown());
        next.performClick();
        TextView error = (TextView) shown.getChildAt(3);
        AppDriver.await(() -> error.getText().length() > 0 ? error : null);
        assertEquals(host.getString(R.string.vk_auth_load_network_error), error.getText().toString());
        assertEquals(page, host.getSupportFragmentManager().findFragmentById(android.R.id.content));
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
        assertEquals(List.of(login.getString(R.string.fast_login_by_phone), "MAILRU", "OK", "GOOGLE"), texts);
        shown.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(sheet.isAdded());
        Intent googleSignIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", googleSignIn.getComponent().getClassName());
    }

    /**
     * The silent sign-in sheet, shown as the connect sign-in shows it for a silent account, opens its view with the
     * SDK's config that the app gave; the SDK's stand-in lists no account, so the sheet cancels and closes.
     */
    @Test
    public void silentSheetOpensAndClosesWithNoAccount() throws Exception {
        BaseActivity login = startConnectSignIn();
        TorvaViaFlow.SilentLoginDialog sheet = new TorvaViaFlow.SilentLoginDialog();
        Bundle args = new Bundle();
        args.putString("entryPoint", VacancyActionContext.COMMON.name());
        sheet.setArguments(args);
        sheet.showNow(login.getSupportFragmentManager(), "SilentLoginTag");
        assertTrue(sheet.requireView().findViewById(Id.silent_login_view) instanceof VkSilentLoginView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(sheet.isAdded());
    }
}

package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.auth.TorvaViaFlow;
import app.res.Id;
import app.resources3.StringRes;
import app.selvalix.AuthSdk;
import app.selvalix.SelvaLix;

import com.bellalor.core.ApiConfig;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.ui.activity.BaseActivity;
import com.vk.auth.main.VkClientAuthActivity;
import com.vk.auth.oauth.OAuthManager;
import com.vk.auth.verification.libverify.LibverifyCheckFragment;
import com.vk.auth.ui.silent.VkSilentLoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The sign-in SDK: its set-up when the connect sign-in starts from the chooser, the connect sheet, and the SDK's own flow it opens. */
@RunWith(RobolectricTestRunner.class)
public class AuthSdkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void connectSignInConfiguresTheSdk() throws Exception {
        Activity login = AppDriver.startConnectSignIn();
        assertTrue(SelvaLix.isInitialized());
        assertEquals(login.getString(StringRes.app_name), AuthSdk.INSTANCE.getVersion().getAppName());
        assertEquals(String.valueOf(ApiConfig.getCurrentEnvironment().torvaViaConfig.applicationId),
                AuthSdk.INSTANCE.getVersion().getAppId());
        // The SDK's toggles are read through the feature manager that the set-up hands on: none is on here.
        assertFalse(app.profile.config.FeatureFlags.Feature2.FEATURE_OAUTH_TOGGLE.isEnabled());
    }

    /**
     * The SDK's own flow from the connect sheet's sign-in by phone: the sign-in service refuses a phone too short to be
     * one and the phone page shows the SDK's error; a good phone gets a code by SMS and the flow opens its code page,
     * which refuses another code and takes the one sent: the flow goes on to its name page, whose sign-up needs the
     * sign-in service's own account, which the service's stand-in can't make, and the page shows the SDK's error.
     */
    @Test
    public void sdkPhoneFlowRefusesAShortPhoneAndAWrongCodeAndTakesTheCodeSent() throws Exception {
        VkClientAuthActivity host = AppDriver.openSdkPhonePage();
        Fragment page = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("ENTER_PHONE", page.getTag());
        ViewGroup shown = (ViewGroup) page.requireView();
        EditText phone = (EditText) shown.getChildAt(1);
        TextView error = (TextView) shown.getChildAt(3);
        phone.setText("+7 999");
        AppDriver.tap(shown.getChildAt(2));
        AppDriver.await(() -> error.getText().length() > 0 ? error : null);
        assertEquals("Invalid phone number. " + host.getString(R.string.vk_auth_error_code_suffix, "100"), error.getText().toString());
        assertEquals(page, host.getSupportFragmentManager().findFragmentById(android.R.id.content));

        phone.setText("+7 999 000-00-77");
        AppDriver.tap(shown.getChildAt(2));
        String sent = AppDriver.await(() -> AppDriver.lastSmsCode("79990000077"));
        AppDriver.await(() -> host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LibverifyCheckFragment ? Boolean.TRUE : null);
        ShadowLooper.idleMainLooper();
        EditText code = host.findViewById(R.id.check_code);
        code.setText(sent.equals("1111") ? "2222" : "1111");
        AppDriver.tap(host.findViewById(R.id.check_continue));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(host.getString(R.string.vk_auth_wrong_code)));
        assertFalse(host.isFinishing());
        code.setText(sent);
        AppDriver.tap(host.findViewById(R.id.check_continue));
        ShadowLooper.idleMainLooper();
        Fragment name = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("ENTER_NAME", name.getTag());
        ViewGroup namePage = (ViewGroup) name.requireView();
        ((EditText) namePage.getChildAt(0)).setText("Anna");
        ((EditText) namePage.getChildAt(1)).setText("Petrova");
        AppDriver.tap(namePage.getChildAt(2));
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.vk_auth_load_network_error), ((TextView) namePage.getChildAt(3)).getText().toString());
        assertFalse(host.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    /**
     * The connect sheet's MAILRU and OK, which the app does not take itself, open the SDK's OAuth screen that its config
     * names; no such service is here, so the screen answers cancelled and the app shows the refusal of the chooser's own
     * social buttons.
     */
    @Test
    public void connectSheetsMailAndOkEndInTheAppsRefusal() throws Exception {
        BaseActivity login = AppDriver.startConnectSignIn();
        DialogFragment sheet = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("FastLoginTag");
        ViewGroup shown = (ViewGroup) sheet.getView();
        for (String service : List.of("MAILRU", "OK")) {
            int toasts = ShadowToast.shownToastCount();
            AppDriver.tap(AppDriver.findText(shown, service));
            Intent oauth = Started.awaitActivity(VkClientAuthActivity.OauthActivity.class);
            assertEquals(service, oauth.getStringExtra(OAuthManager.KEY_SERVICE));
            assertTrue(AppDriver.start(oauth).isFinishing());
            ShadowLooper.idleMainLooper();
            // (the sheets that earlier tests of this class left open in the process hear the SDK's answer too)
            assertTrue(ShadowToast.shownToastCount() > toasts);
            assertEquals(login.getString(R.string.social_auth_error), ShadowToast.getTextOfLatestToast());
        }
        assertTrue(sheet.isAdded());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void connectSheetFindsNoAccountAndHandsGoogleOn() throws Exception {
        BaseActivity login = AppDriver.startConnectSignIn();
        DialogFragment sheet = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("FastLoginTag");
        assertTrue(sheet.getDialog().isShowing());
        ViewGroup shown = (ViewGroup) sheet.getView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shown.getChildCount(); i++) {
            texts.add(((TextView) shown.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of(login.getString(R.string.fast_login_by_phone), "MAILRU", "OK", "GOOGLE"), texts);
        AppDriver.tap(shown.getChildAt(3));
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
        BaseActivity login = AppDriver.startConnectSignIn();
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

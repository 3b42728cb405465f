/*
 * Drives single screens of the sign-in SDK under Robolectric. These are the existing-profile
 * password and phone pages, the e-mail and libverify code checks, the e-mail entry and the OK
 * invite page, plus the confirmation result enum. Most tests attach a fragment to a bare
 * FragmentActivity with commitNow and idle the main looper after clicks, so posted results land
 * before the asserts. The steps that reach the network are expected to fail, so the checks cover
 * error handling: toasts, error lines, buttons left enabled and a host that keeps running.
 * answer() feeds a widget callback URL straight to the OK page's WebViewClient and returns the
 * result intent.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.test.core.app.ApplicationProvider;
import com.vk.auth.email.EnterEmailFragment;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.VkClientAuthActivity;
import com.vk.auth.screendata.VkEmailRequiredData;
import java.util.Arrays;
import app.auth.existing.BaseExistingProfileFragment;
import auth.restore.confirm.ConfirmationResult;
import app.verification.email.EmailVerifyFragment;
import auth.funnel.StatTracker;
import app.auth.existing.ExistingPasswordFragment;
import app.auth.existing.ExistingPhoneFragment;

import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.verification.libverify.LibverifyCheckFragment;
import com.vk.superapp.api.states.VkAuthState;
import com.vk.auth.screendata.VkExistingProfileScreenData;
import com.vk.stat.sak.scheme.StatScreen;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

import ru.ok.android.sdk.OkAppInviteActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The sign-in SDK's own screens: the existing-profile password and phone pages open and take their input. */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {

    /**
     * Runs once before any test of the class, so AppDriver's server is up for the screens' network
     * steps.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Opens the screen in an activity with the screen data in its arguments, as the SDK's router hands it. */
    private static View open(Fragment screen, boolean hasPassword) {
        // Builds the arguments as the SDK's router hands them: the login phone, a profile with
        // name and masked phone, and whether the account has a password.
        Bundle args = new Bundle();
        // The data must go under BaseExistingProfileFragment.KEY_SCREEN_DATA, because that is the
        // key the screen reads its data from.
        args.putParcelable(BaseExistingProfileFragment.KEY_SCREEN_DATA, new VkExistingProfileScreenData("+79990000011",
                new VkAuthProfileInfo("Anna", null, "+7 999 ***-**-11"), hasPassword));
        screen.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ShadowLooper.idleMainLooper();
        // The fragment is attached with commitNow and the looper idled first, so requireView()
        // returns the laid-out page.
        return screen.requireView();
    }

    @Test
    public void passwordScreenGoesOnOnlyWithAPasswordAndOffersRecoveryAfterTwoWrongOnes() {
        View screen = open(new ExistingPasswordFragment(), true);
        TextView name = screen.findViewById(R.id.name);
        TextView next = screen.findViewById(R.id.continue_btn);
        EditText password = screen.findViewById(R.id.vk_password);
        assertEquals("Anna", name.getText().toString());
        // Continue starts disabled because the password field is empty.
        assertFalse(next.isEnabled());

        password.setText("secret1");
        assertTrue(next.isEnabled());
        // Clearing the text disables the button again, so it follows every text change and not
        // only the first one.
        password.setText("");
        assertFalse(next.isEnabled());

        password.setText("secret1");
        // The first wrong password shows only the inline incorrect-login line; no alert dialog is
        // shown yet.
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.incorrect_login_view).getVisibility());
        // No alert has been shown at this point, so the one checked below comes from the second
        // wrong submit.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        next.performClick();
        ShadowLooper.idleMainLooper();
        // The second wrong password brings up the recovery alert dialog, so two refusals are where
        // recovery is offered.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void phoneScreenGoesOnWithoutAPasswordAndMasksThePhone() {
        View screen = open(new ExistingPhoneFragment(), false);
        // With hasPassword false the page needs nothing typed, so continue is enabled from the
        // start.
        assertTrue(screen.findViewById(R.id.continue_btn).isEnabled());
        assertEquals("+7 999 \u00b7\u00b7\u00b7-\u00b7\u00b7-11", ((TextView) screen.findViewById(R.id.phone_number)).getText().toString());
    }

    /** The OK invite page's answer goes back to the caller: "ok" as the result, any other code as its message. */
    @Test
    public void okInviteHandsTheWidgetAnswerBack() {
        // For the code "OK" the whole JSON answer comes back unchanged under the "result" extra.
        Intent ok = answer("{\"code\":\"OK\"}");
        assertEquals("{\"code\":\"OK\"}", ok.getStringExtra("result"));
        Intent refused = answer("{\"code\":\"error\",\"message\":\"denied\"}");
        // For any other code only the message field, here "denied", comes back, under the "error"
        // extra.
        assertEquals("denied", refused.getStringExtra("error"));
    }

    /** The sign-up's e-mail code check shows the e-mail, refuses an empty code and sends a typed one to the check. */
    @Test
    public void emailCheckScreenRefusesAnEmptyCodeAndChecksATypedOne() {
        EmailVerifyFragment screen = new EmailVerifyFragment();
        screen.setArguments(EmailVerifyFragment.Companion.createArgs(new SignUpValidationScreenData.Email("anna@example.com", false), "sid-7"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Attaching the screen sets the stat tracker's current screen; it is checked right after
        // commitNow, with no idle.
        assertEquals(StatScreen.REGISTRATION_EMAIL_VERIFY, StatTracker.INSTANCE.getCurrentScreen());
        assertEquals("anna@example.com", ((TextView) host.findViewById(R.id.check_phone)).getText().toString());

        // An empty code is refused on the spot: the error line shows without idling the looper.
        host.findViewById(R.id.check_continue).performClick();
        TextView error = host.findViewById(R.id.check_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(host.getString(R.string.vk_auth_wrong_code), error.getText().toString());

        ((EditText) host.findViewById(R.id.check_code)).setText("123456");
        host.findViewById(R.id.check_continue).performClick();
        // The idle lets the code check's network answer arrive, and the screen shows its
        // network-error toast.
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.vk_auth_load_network_error), ShadowToast.getTextOfLatestToast());
        // After the failure continue is enabled again and the host is not finishing, so the user
        // can retry.
        assertTrue(host.findViewById(R.id.check_continue).isEnabled());
        assertFalse(host.isFinishing());
    }

    /** The libverify code check of a two-factor sign-in shows the masked phone, refuses an empty code and sends a typed one to the sign-in service, which refuses one it did not send. */
    @Test
    public void libverifyCheckScreenRefusesAnEmptyCodeAndChecksATypedOne() {
        // Kotlin's create$default with mask 1 lets the first parameter take its default value, so
        // the call passes null there.
        VkAuthState state = VkAuthState.Companion.create$default(VkAuthState.Companion, null, 1, null);
        LibverifyCheckFragment screen = new LibverifyCheckFragment();
        screen.setArguments(LibverifyCheckFragment.Companion.createArguments(ApplicationProvider.getApplicationContext(),
                new LibverifyScreenData.Auth("anna", "+79990000011", "sid-9", state, "+7 999 ***-**-11")));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The two-factor libverify screen reports a different stat screen than the e-mail check.
        assertEquals(StatScreen.PHONE_2FA_VERIFY_LIB, StatTracker.INSTANCE.getCurrentScreen());
        assertEquals("+7 999 ***-**-11", ((TextView) host.findViewById(R.id.check_phone)).getText().toString());

        host.findViewById(R.id.check_continue).performClick();
        TextView error = host.findViewById(R.id.check_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(host.getString(R.string.vk_auth_wrong_code), error.getText().toString());

        ((EditText) host.findViewById(R.id.check_code)).setText("4321");
        host.findViewById(R.id.check_continue).performClick();
        ShadowLooper.idleMainLooper();
        // the sign-in service sent no code for this sid, so it refuses the code as a wrong one
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(host.getString(R.string.vk_auth_wrong_code)));
        assertTrue(host.findViewById(R.id.check_continue).isEnabled());
        assertFalse(host.isFinishing());
    }

    /** The e-mail entry (on the SDK's BaseAuthFragment): continue stays shut until a name is typed, a name that makes no valid address is refused with an error, a valid one is taken and the input locked. */
    @Test
    public void emailEntryRefusesAnInvalidNameAndOpensContinueOnlyOnceTyped() {
        // the SDK's host screen starts, and with it the app's own set-up of the sign-in SDK
        Robolectric.buildActivity(VkClientAuthActivity.class).setup();
        EnterEmailFragment screen = new EnterEmailFragment();
        // The data offers two domains with "vk.com" as the default, which the DOMAIN label shows
        // as "@vk.com".
        screen.setArguments(EnterEmailFragment.Companion.createArgs(new VkEmailRequiredData("token", Arrays.asList("vk.com", "mail.ru"),
                "vk.com", "", VkEmailRequiredData.Acceptance.NOT_ACCEPTED, new VkAuthMetaInfo(null))));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ShadowLooper.idleMainLooper();
        View next = host.findViewById(R.id.continue_btn);
        EditText name = host.findViewById(R.id.USERNAME);
        TextView error = host.findViewById(R.id.ERROR);
        assertEquals("@vk.com", ((TextView) host.findViewById(R.id.DOMAIN)).getText().toString());
        assertFalse(next.isEnabled());

        // Any non-empty text enables continue, even "an na" with a space; the address check comes
        // only on click.
        name.setText("an na");
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(host.getString(R.string.invalidEmail), error.getText().toString());
        // After a refusal the name field stays editable for a correction.
        assertTrue(name.isEnabled());

        name.setText("");
        // Clearing the name closes continue again.
        assertFalse(next.isEnabled());
        name.setText("anna.k");
        // Typing a new name hides the earlier error before any click.
        assertEquals(View.GONE, error.getVisibility());
        // Advances the looper by one second, so work the text change posted with a delay runs
        // before the click.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        next.performClick();
        assertEquals(View.GONE, error.getVisibility());
        // An accepted name keeps the error hidden and locks the input field.
        assertFalse(name.isEnabled());
    }

    private static Intent answer(String json) {
        OkAppInviteActivity invite = Robolectric.buildActivity(OkAppInviteActivity.class).setup().get();
        WebView page = invite.findViewById(oa0.ViewIds.webView);
        // Uri.encode keeps the JSON's braces, quotes and colons from breaking the query string.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "okwidget://answer?result=" + Uri.encode(json)));
        assertTrue(invite.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        return shadowOf(invite).getResultIntent();
    }

    /** Each sign-in confirmation result hands its icon as the icon and its message as the message. */
    @Test
    public void confirmationResultHandsItsIconAndMessage() {
        // Compares against the drawable and string resource ids themselves, not against loaded
        // images or text.
        assertEquals(R.drawable.icon_error, ConfirmationResult.ERROR_DENY.getIconRes());
        assertEquals(R.drawable.icon_success, ConfirmationResult.SUCCESS_ALLOW.getIconRes());
        assertEquals(R.string.success_allow_message, ConfirmationResult.SUCCESS_ALLOW.getMessageRes());
    }
}

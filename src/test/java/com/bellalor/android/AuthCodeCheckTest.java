/*
 * Tests the sign-in SDK's code-check screens under Robolectric. Each test adds a code-check
 * fragment to a bare FragmentActivity, using arguments built by the SDK's own factories. It then
 * presses continue and reads the inline error view, the latest toast and a list of received
 * tokens. open() is the shared entry point and also asserts that PHONE appears on screen, so every
 * fragment opened through it must show that number. listenTokens() is called before the screen
 * opens, so an empty list means the flow handed out no token.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.LinearLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth2.AuthFlowListener;
import app.auth2.AuthLib;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import auth.funnel.StatTracker;

import com.vk.auth.verification.base.CodeState;
import com.vk.stat.sak.scheme.StatScreen;
import com.vk.superapp.api.states.VkAuthState;

import app.auth.ui2.CodeStateViewBinder;

import verification.CheckCodeFragment;
import verification.sms.SmsCheckFragment;

/** The sign-in SDK's code-check screen: it opens with its arguments, takes a code and refuses an empty or wrong one. */
@RunWith(RobolectricTestRunner.class)
public class AuthCodeCheckTest {
    /**
     * Goes into every screen's arguments; open() expects exactly this text back in the check_phone
     * view.
     */
    private static final String PHONE = "+7 999 000-00-11";

    /**
     * Runs once before all tests of the class, so every test shares what AppDriver.server() sets
     * up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Opens the code-check screen as the SDK's router does: the fragment with its createArguments. */
    private static FragmentActivity openCheckScreen() {
        CheckCodeFragment fragment = new CheckCodeFragment();
        // The argument Bundle carries a CodeState.CheckAccess under the key "codeState", which the
        // parcel test reads back.
        fragment.setArguments(CheckCodeFragment.Companion.createArguments(PHONE));
        return open(fragment);
    }

    private static FragmentActivity open(Fragment fragment) {
        // setup() drives the host through create, start and resume, so the fragment is added to a
        // live activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow rather than commit makes the fragment's views exist as soon as this returns,
        // so the lookup below can find check_phone.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(PHONE, ((TextView) host.findViewById(R.id.check_phone)).getText().toString());
        return host;
    }

    private static List<String> listenTokens() {
        List<String> tokens = new ArrayList<>();
        // The listener is registered on the shared AuthLib instance and stays there; each test
        // reads only its own list.
        AuthLib.INSTANCE.addCallback(new AuthFlowListener() {
            @Override
            public void onTokenReceived(String token) {
                tokens.add(token);
            }
        });
        return tokens;
    }

    @Test
    public void emptyCodeIsRefusedOnTheScreen() {
        List<String> tokens = listenTokens();
        FragmentActivity host = openCheckScreen();
        ((EditText) host.findViewById(R.id.check_code)).setText("  ");
        host.findViewById(R.id.check_continue).performClick();
        // Runs the tasks the click posted to the main looper before anything is read.
        ShadowLooper.idleMainLooper();
        TextView error = host.findViewById(R.id.check_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(host.getString(R.string.vk_auth_wrong_code), error.getText().toString());
        // The button stays enabled after a refusal, so the user can type again.
        assertTrue(host.findViewById(R.id.check_continue).isEnabled());
        assertTrue(tokens.isEmpty());
        // A still-running activity shows the flow neither finished nor left the screen.
        assertFalse(host.isFinishing());
    }

    @Test
    public void wrongCodeIsRefusedByTheCheck() {
        List<String> tokens = listenTokens();
        FragmentActivity host = openCheckScreen();
        ((EditText) host.findViewById(R.id.check_code)).setText("1234");
        host.findViewById(R.id.check_continue).performClick();
        ShadowLooper.idleMainLooper();
        // the SDK's account API is offline here, so the check answers with the network error
        assertEquals(host.getString(R.string.vk_auth_load_network_error), ShadowToast.getTextOfLatestToast());
        // This refusal arrives as a toast, not through the inline error view, which stays hidden.
        assertEquals(View.GONE, host.findViewById(R.id.check_error).getVisibility());
        assertTrue(host.findViewById(R.id.check_continue).isEnabled());
        assertTrue(tokens.isEmpty());
        assertFalse(host.isFinishing());
    }

    @Test
    public void codeCheckScreenReopensFromItsSavedArguments() {
        Bundle args = CheckCodeFragment.Companion.createArguments(PHONE);
        CodeState.CheckAccess state = (CodeState.CheckAccess) args.getParcelable("codeState");
        // the arguments are written to a parcel when the screen's state is saved, and read back when it comes back
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(args);
        // Rewinds to the start, or readBundle would begin reading past the written data.
        parcel.setDataPosition(0);
        // The CodeState class loader lets the Bundle rebuild the SDK's Parcelable classes.
        Bundle restored = parcel.readBundle(CodeState.class.getClassLoader());
        parcel.recycle();
        CodeState restoredState = restored.getParcelable("codeState");
        assertTrue(restoredState instanceof CodeState.CheckAccess);
        // An equal start time shows the state's fields survive the round trip, not just its type.
        assertEquals(state.getStartTime(), ((CodeState.CheckAccess) restoredState).getStartTime());

        CheckCodeFragment fragment = new CheckCodeFragment();
        fragment.setArguments(restored);
        // open() also checks that the phone number survived inside the restored arguments.
        FragmentActivity host = open(fragment);
        assertFalse(host.isFinishing());
    }

    @Test
    public void smsCheckScreenOfTwoFactorSignInRefusesEmptyAndWrongCodes() {
        List<String> tokens = listenTokens();
        SmsCheckFragment fragment = new SmsCheckFragment();
        VkAuthState state = VkAuthState.Companion.create$default(VkAuthState.Companion, null, 1, null);
        fragment.setArguments(SmsCheckFragment.Companion.createAuthArgs(PHONE, state, "sid-1", null, true, 0));
        FragmentActivity host = open(fragment);
        // Opening this screen alone is enough to set the tracker's current screen to the 2FA
        // verify screen.
        assertEquals(StatScreen.PHONE_2FA_VERIFY, StatTracker.INSTANCE.getCurrentScreen());

        // Pressed with no code typed; the error is read without idling the looper, so this refusal
        // is shown synchronously.
        host.findViewById(R.id.check_continue).performClick();
        TextView error = host.findViewById(R.id.check_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(host.getString(R.string.vk_auth_wrong_code), error.getText().toString());

        ((EditText) host.findViewById(R.id.check_code)).setText("0000");
        host.findViewById(R.id.check_continue).performClick();
        ShadowLooper.idleMainLooper();
        // the sign-in service sent no code for this sid, so it refuses the code as a wrong one
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(host.getString(R.string.vk_auth_wrong_code)));
        assertTrue(host.findViewById(R.id.check_continue).isEnabled());
        assertTrue(tokens.isEmpty());
        assertFalse(host.isFinishing());
    }

    /** The call-reset wait titles the screen with the plural for its call count and the text of its digits count. */
    @Test
    public void callResetWaitShowsItsTitle() {
        // The activity is only a source of Context and resources; the hand-built layout is never
        // attached to it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout screen = new LinearLayout(host);
        // The layout holds just three text views, one for each id listed here, instead of the
        // screen's real layout.
        for (int id : new int[]{R.id.title, R.id.first_subtitle, R.id.second_subtitle}) {
            TextView text = new TextView(host);
            text.setId(id);
            screen.addView(text);
        }
        new CodeStateViewBinder(screen, PHONE).bindCodeState(new CodeState.CallResetWait(0L, 60000L, 5, 3));
        // The expected title is the call_reset_title plural at quantity 5, filled with the second
        // entry of the digits array.
        String five = host.getResources().getStringArray(R.array.call_reset_possible_digits)[1];
        assertEquals(host.getResources().getQuantityString(R.plurals.call_reset_title, 5, five),
                ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }
}

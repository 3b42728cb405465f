/*
 * Runs the sign-in SDK's password screens under Robolectric and checks what each one shows and
 * does with input. Each test builds a fresh host activity and attaches the screen through its
 * fragment manager. It then drains the main looper with ShadowLooper, so that posted work such as
 * showing a dialog or handling a click has run before the view is read. PasswordHost records the
 * "another account" route call, so the extend-token test can check it without real navigation. The
 * shimmer test starts VkClientAuthActivity first, so the app's set-up of the SDK has run before
 * the flag is read.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import app.auth.askpassword.AskPasswordFragment;
import app.auth.extendtoken.ExtendTokenPasswordDialog;
import app.profile.config.FeatureFlags;
import app.shimmer.ShimmerFragment;
import askpassword.AskPasswordRouter;
import com.vk.auth.main.VkClientAuthActivity;
import com.vk.auth.ui.password.askpassword.VkAskPasswordForLoginData;
import com.vk.auth.ui.password.askpassword.VkAskPasswordView;
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData;
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in SDK's password sheets and its shimmer loading screen open and take their input. */
@RunWith(RobolectricTestRunner.class)
public class AuthPasswordSheetTest {

    /** The activity the password form leaves to. */
    public static class PasswordHost extends FragmentActivity implements AskPasswordRouter {
        /**
         * Set only by openAnotherAccount and false until then; host() builds a new activity for
         * each test, so the flag never carries over between tests.
         */
        boolean anotherAccountOpened;

        @Override
        public void openAnotherAccount() {
            anotherAccountOpened = true;
        }
    }

    /**
     * setup() drives the activity through create, start and resume, so fragments and dialogs can
     * be shown on it straight away.
     */
    private static PasswordHost host() {
        return Robolectric.buildActivity(PasswordHost.class).setup().get();
    }

    /** The ask-password sheet takes a typed password and shows the sign-in's refusal. */
    @Test
    public void askPasswordSheetShowsTheRefusalOfATypedPassword() {
        PasswordHost host = host();
        AskPasswordFragment sheet = new AskPasswordFragment();
        // The arguments come from the companion's newInstance, so the sheet reads its token data
        // under the keys it expects.
        sheet.setArguments(AskPasswordFragment.Companion.newInstance(new VkExtendPartialTokenData("token", "hash")));
        sheet.show(host.getSupportFragmentManager(), "ask_password");
        // show() only commits a transaction; idling the looper runs it, so requireView() below
        // does not throw.
        ShadowLooper.idleMainLooper();
        View view = sheet.requireView();
        TextView error = view.findViewById(R.id.error_view);
        // The error line starts hidden before any submit, so the later VISIBLE check shows the
        // click caused it.
        assertEquals(View.GONE, error.getVisibility());

        ((EditText) view.findViewById(R.id.vk_password)).setText("secret1");
        view.findViewById(R.id.next).performClick();
        // The refusal arrives through the main looper, so the looper must be drained before the
        // error line is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(host.getString(R.string.incorrectLoginData), error.getText().toString());
        // The button is still clickable after the refusal, so the user can try another password.
        assertTrue(view.findViewById(R.id.next).isClickable());
    }

    /** The password form for a login with no user shows whose password it asks for. */
    @Test
    public void passwordFormForALoginWithoutAUserShowsTheLogin() {
        VkAskPasswordView form = new VkAskPasswordView(host());
        // The login is an e-mail with no user behind it, and writeToParcel has an empty body, so
        // nothing is written if the data is parcelled.
        form.setAskPasswordData(new VkAskPasswordForLoginData("ann@mail.example", null, false, null) {
            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
            }
        });
        TextView line = form.findViewById(R.id.phone);
        // The expected line is built from the same format resource and login, so the check does
        // not depend on the translation.
        assertEquals(form.getContext().getString(R.string.vk_password_by_email, "ann@mail.example"), line.getText().toString());
    }

    /** The extend-token dialog sends "another account" to the host and closes from its toolbar. */
    @Test
    public void extendTokenDialogOffersAnotherAccountAndClosesFromItsToolbar() {
        PasswordHost host = host();
        ExtendTokenPasswordDialog dialog = new ExtendTokenPasswordDialog();
        dialog.setArguments(ExtendTokenPasswordDialog.Companion.newArguments(new VkExtendPartialTokenData("token", "hash")));
        dialog.show(host.getSupportFragmentManager(), "extend_token");
        ShadowLooper.idleMainLooper();
        View view = dialog.requireView();
        // The flag is asserted with no looper idle, so the host's openAnotherAccount must be
        // called within the click itself.
        view.findViewById(R.id.another_account).performClick();
        assertTrue(host.anotherAccountOpened);

        // The toolbar's close control is found by type rather than by its own id, so every
        // ImageButton child of this view group is clicked.
        ViewGroup toolbar = view.findViewById(R.id.X);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        // Passes both when the dialog object is gone (null) and when it exists but no longer
        // shows.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    /** The shimmer screen gives each frame its shimmer and checks the no-password flag (off here). */
    @Test
    public void shimmerScreenOpensWithItsFramesAndChecksTheNoPasswordFlag() {
        // the SDK's host screen starts, and with it the app's own set-up of the sign-in SDK
        Robolectric.buildActivity(VkClientAuthActivity.class).setup();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShimmerFragment screen = new ShimmerFragment();
        // commitNow attaches the fragment synchronously, so its views exist once the looper has
        // been idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ShadowLooper.idleMainLooper();
        // Each of the four shimmer frames must be present in the activity and visible.
        for (int id : new int[] {R.id.first_shimmer, R.id.second_shimmer, R.id.third_shimmer, R.id.fourth_shimmer}) {
            ShimmerFrameLayout frame = host.findViewById(id);
            assertNotNull(frame);
            assertEquals(View.VISIBLE, frame.getVisibility());
        }
        // The flag is off in this set-up, and the screen is expected to open that way.
        assertFalse(FeatureFlags.Feature2.FEATURE_NO_PASSWORD_SCREEN.isEnabled());
    }
}

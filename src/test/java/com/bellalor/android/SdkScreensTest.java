package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import auth.base.CheckoutSdk;
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import kotlin.jvm.functions.Function0;
import navigation.ResumablePayRouter;
import onboarding.OnboardingFragment;
import payment.card.OrderedPaymentItem;
import payment.threeds.PaymentData3DS;
import status.presenter.StatusModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The SDK's screens that hold a rule: the checkout onboarding lets the user on only with the agreement checked. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

    /** The checkout host's router as the onboarding sees it; it counts what the screen asks of it. */
    static final class HostRouter implements ResumablePayRouter {
        int closed;
        int attached;

        @Override public void close() { closed++; }
        @Override public void goBack() { }
        @Override public void retry() { }
        @Override public void attach() { attached++; }
        @Override public void detach() { }
        @Override public void finish() { }
        @Override public void finish(String transactionId) { }
        @Override public void navigate(Fragment fragment) { }
        @Override public void showStatus(StatusModel status) { }
        @Override public void openBlockingStatus(StatusModel status, Function0<Boolean> onBack) { }
        @Override public void openTransactionStatus(CheckoutTokenType method, String transactionId, String screenTag) { }
        @Override public void openRestoreAccess() { }
        @Override public void openWalletCreation() { }
        @Override public void openThreeDs(PaymentData3DS data) { }
        @Override public void openPayMethod(OrderedPaymentItem method) { }
    }

    @Test
    public void onboardingClosesOnlyWithTheAgreementChecked() {
        HostRouter router = new HostRouter();
        CheckoutSdk.instance.start(null, null, null, router);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OnboardingFragment.Companion.createFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, router.attached);

        TextView proceed = host.findViewById(R.id.btnOnboarding);
        CheckBox agreement = host.findViewById(R.id.cbOnboarding);
        ViewPager2 pages = host.findViewById(R.id.vpOnboarding);
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(host.getString(R.string.onboardingNext), proceed.getText().toString());
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getCurrentItem());

        // The last page checks the agreement and offers to accept it.
        assertTrue(agreement.isChecked());
        assertEquals(host.getString(R.string.onboardingAccept), proceed.getText().toString());
        agreement.setChecked(false);
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, router.closed);

        agreement.setChecked(true);
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, router.closed);
    }
}

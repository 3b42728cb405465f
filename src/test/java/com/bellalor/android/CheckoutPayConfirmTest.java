package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import auth.base.CheckoutSdk;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;
import com.vk.superapp.welleza.checkout.data.VkCheckoutUserInfo;

import dialog2.BottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import listing.BaseFragment;
import navigation.PayRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payment.card.CardPayMethod;
import payment.card.OrderedPaymentItem;
import payment.threeds.PaymentData3DS;

import status.presenter.StatusModel;

import welleza.PayConfirmationFragment;

/** The checkout's pay confirmation screen: it lists the order, its pay method and the pay row, offers the pay methods, and a card paid on it ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayConfirmTest {

    private static final class HostRouter implements PayRouter {
        final List<String> calls = new ArrayList<>();

        @Override public void close() { calls.add("close"); }
        @Override public void goBack() { calls.add("goBack"); }
        @Override public void retry() { calls.add("retry"); }
        @Override public void attach() { calls.add("attach"); }
        @Override public void detach() { calls.add("detach"); }
        @Override public void finish() { calls.add("finish"); }
        @Override public void finish(String transactionId) { calls.add("finish " + transactionId); }
        @Override public void navigate(Fragment fragment) { calls.add("navigate"); }
        @Override public void showStatus(StatusModel status) { calls.add("showStatus"); }
        @Override public void openBlockingStatus(StatusModel status, Function0<Boolean> onBack) { calls.add("openBlockingStatus"); }
        @Override public void openTransactionStatus(CheckoutTokenType method, String transactionId, String screenTag) {
            calls.add("openTransactionStatus " + method + " " + screenTag);
        }
        @Override public void openRestoreAccess() { calls.add("openRestoreAccess"); }
        @Override public void openWalletCreation() { calls.add("openWalletCreation"); }
        @Override public void openThreeDs(PaymentData3DS data) { calls.add("openThreeDs"); }
        @Override public void openPayMethod(OrderedPaymentItem method) { calls.add("openPayMethod " + method.getName()); }
    }

    private HostRouter router;
    private PayConfirmationFragment screen;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Before
    public void openScreen() throws Exception {
        router = new HostRouter();
        WelleZaCheckoutConfig config = new WelleZaCheckoutConfig(1, null, new VkExtraPaymentOptions(),
                true, new WelleZaCheckoutConfig.Features(false), new WelleZaCheckoutConfig.PaymentSettings(true), new VkMerchantInfo(1, "Bellalor"));
        CheckoutSdk.instance.start(config, new VkTransactionInfo(49900, VkTransactionInfo.Currency.RUB, VkTransactionInfo.Status.NEW),
                new VkCheckoutUserInfo(new UserId(701), "79990000011"), router);

        screen = new PayConfirmationFragment();
        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.PAY_METHOD, new CardPayMethod("card-1", "Visa 4242"));
        screen.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        frame.setId(auth.base.R.id.container);
        FrameLayout screens = new FrameLayout(host);
        screens.setId(View.generateViewId());
        frame.addView(screens);
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(screens.getId(), screen).commitNow();
        list = (RecyclerView) screen.requireView();
        AppDriver.await(() -> list.getChildCount() > 0 ? list : null);
    }

    @Test
    public void screenListsOrderPayMethodAndPayRowAndOffersThePayMethods() throws Exception {
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Visa 4242", ((TextView) list.getChildAt(1).findViewById(R.id.methodTitle)).getText().toString());

        list.getChildAt(2).performClick();
        assertTrue(router.calls.contains("openPayMethod Visa 4242"));

        list.getChildAt(1).findViewById(R.id.changeMethod).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.await(() -> screen.getParentFragmentManager().findFragmentByTag("BottomSheetFragment") instanceof BottomSheetFragment ? Boolean.TRUE : null);
    }

    @Test
    public void cardEnteredOnTheScreenIsPaidAndEndsUnpaid() throws Exception {
        new PayConfirmationFragment.EventListener(screen.getPresenter())
                .onCardEntered(new VkCardForm.CardData("4111111111111111", "12/99", "123"));

        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.await(() -> router.calls.contains("openTransactionStatus TOKEN WelleZaConfirmationFragment") ? Boolean.TRUE : null);
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());
    }
}

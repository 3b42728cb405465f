package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cardconfirm.CardConfirmationFragment;
import app.googlepay.GooglePayConfirmationFragment;
import app.webapp.GooglePayMerchantInfo;
import app.webapp.GooglePayTransactionRequest;

import bindcard.BindNewCardFragment;

import checkout.items.PayItem;

import listadapter.DelegateAdapter;
import listadapter.Item;

import auth.base.CheckoutSdk;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.data.VkCheckoutUserInfo;
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;

import java.io.Serializable;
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
import payment.card.PayMethodData;
import payment.threeds.PaymentData3DS;

import status.presenter.StatusModel;
import ui.format2.CurrencyFormatter;

/** The checkout's pay screens: they list the order, its pay method and the pay row, refuse a card that is not valid, and a payment ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayScreensTest {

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
        @Override public void openPayMethod(OrderedPaymentItem method) { calls.add("openPayMethod"); }
    }

    private HostRouter router;

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Before
    public void startCheckout() {
        router = new HostRouter();
        WelleZaCheckoutConfig config = new WelleZaCheckoutConfig(1, null, new VkExtraPaymentOptions(),
                true, new WelleZaCheckoutConfig.Features(false), new WelleZaCheckoutConfig.PaymentSettings(true), new VkMerchantInfo(1, "Bellalor"));
        CheckoutSdk.instance.start(config, new VkTransactionInfo(49900, VkTransactionInfo.Currency.RUB, VkTransactionInfo.Status.NEW),
                new VkCheckoutUserInfo(new UserId(701), "79990000011"), router);
    }

    /** Opens the screen for the pay method in the checkout's host frame and waits for its rows. */
    private static RecyclerView open(Fragment screen, Serializable payMethod) throws Exception {
        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.PAY_METHOD, payMethod);
        screen.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        frame.setId(auth.base.R.id.container);
        FrameLayout screens = new FrameLayout(host);
        screens.setId(View.generateViewId());
        frame.addView(screens);
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(screens.getId(), screen).commitNow();
        RecyclerView list = (RecyclerView) screen.requireView();
        AppDriver.await(() -> list.getChildCount() > 0 ? list : null);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void savedCardScreenListsOrderCardAndPayRowAndItsPaymentEndsUnpaid() throws Exception {
        RecyclerView list = open(new CardConfirmationFragment(), new CardPayMethod("card-1", "Visa 4242"));
        String amount = CurrencyFormatter.instance.formatAmount(49900, VkTransactionInfo.Currency.RUB);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(list.getContext().getString(R.string.noDescription), text(list, 0, R.id.orderDescription));
        assertEquals(amount, text(list, 0, R.id.orderAmount));
        assertEquals("Visa 4242", text(list, 1, R.id.methodTitle));
        assertEquals(list.getContext().getString(R.string.payAmountFormat, amount), text(list, 2, R.id.buttonLabel));

        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.await(() -> router.calls.contains("openTransactionStatus BIND_ID CardConfirmationFragment") ? Boolean.TRUE : null);
        assertTrue(router.calls.contains("finish"));
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());
    }

    @Test
    public void googlePayScreenAsksGooglePayForTheOrderAmountFromTheMerchant() throws Exception {
        GooglePayConfirmationFragment screen = new GooglePayConfirmationFragment();
        open(screen, new CardPayMethod("google-pay", "Google Pay"));

        Intent started = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals("com.vk.superapp.welleza.checkout.feature.confirmation.googlepay.GooglePayInternalActivity",
                started.getComponent().getClassName());
        assertEquals(new GooglePayTransactionRequest(49900, "RUB", new GooglePayMerchantInfo(1, "Bellalor")),
                started.getSerializableExtra("google_pay_transaction_request"));
    }

    @Test
    public void newCardScreenRefusesCardNumberThatFailsItsCheck() throws Exception {
        RecyclerView list = open(new BindNewCardFragment(), PayMethodData.newCard);
        VkCardForm form = list.findViewById(R.id.cardForm);
        EditText number = (EditText) form.getChildAt(0);
        EditText expireDate = (EditText) form.getChildAt(1);
        EditText cvc = (EditText) form.getChildAt(2);
        number.setText("4111 1111 1111 1112");
        expireDate.setText("12/99");
        cvc.setText("123");
        int payRow = indexOfPayRow(list);

        list.findViewHolderForAdapterPosition(payRow).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(number.getError());
        assertNull(expireDate.getError());
        assertNull(cvc.getError());
        assertFalse(router.calls.contains("finish"));

        number.setText("4111 1111 1111 1111");
        list.findViewHolderForAdapterPosition(payRow).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.await(() -> router.calls.contains("openTransactionStatus TOKEN BindNewCardFragment") ? Boolean.TRUE : null);
        assertTrue(router.calls.contains("finish"));
    }

    private static int indexOfPayRow(RecyclerView list) {
        List<Item> items = ((DelegateAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PayItem) {
                return i;
            }
        }
        return -1;
    }
}

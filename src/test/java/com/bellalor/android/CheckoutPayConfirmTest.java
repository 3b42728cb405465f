/*
 * Before each test, opens the checkout's pay confirmation screen directly, with a card pay method
 * in its arguments. openScreen sends a new fragment through the SDK's router and waits until the
 * host shows it and its list has laid out rows. Both tests then share the host, screen and list
 * fields: one checks the three rows and what the change and pay rows open, the other pays with an
 * entered card and expects the error status.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cardconfirm.CardConfirmationFragment;

import auth.base.CheckoutSdk;

import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;

import dialog2.BottomSheetFragment;

import listing.BaseFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payment.card.CardPayMethod;

import welleza.PayConfirmationFragment;

/** The checkout's pay confirmation screen: it lists the order, its pay method and the pay row, offers the pay methods, and a card paid on it ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayConfirmTest {

    /**
     * Set anew by openScreen before each test; JUnit builds a new instance of the class for every
     * test.
     */
    private FragmentActivity host;
    private PayConfirmationFragment screen;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Before
    public void openScreen() throws Exception {
        host = CheckoutStart.start();
        PayConfirmationFragment confirmation = new PayConfirmationFragment();
        Bundle args = new Bundle();
        // The second row's title is this pay method's label, as the first test checks.
        args.putSerializable(BaseFragment.PAY_METHOD, new CardPayMethod("card-1", "Visa 4242"));
        confirmation.setArguments(args);
        // The checkout shows its confirmation through the host's router.
        CheckoutSdk.instance.getRouter().navigate(confirmation);
        screen = CheckoutStart.screen(host, PayConfirmationFragment.class);
        RecyclerView rows = (RecyclerView) screen.requireView();
        // Waits for laid-out children, because getChildAt in the tests would return null before
        // layout.
        list = AppDriver.await(() -> rows.getChildCount() > 0 ? rows : null);
    }

    @Test
    public void screenListsOrderPayMethodAndPayRowAndOffersThePayMethods() throws Exception {
        // The rows are, in order, the order (0), the pay method (1) and the pay row (2).
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Visa 4242", ((TextView) list.getChildAt(1).findViewById(R.id.methodTitle)).getText().toString());

        list.getChildAt(1).findViewById(R.id.changeMethod).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The method picker is found by its fragment tag in the screen's parent fragment manager.
        AppDriver.await(() -> screen.getParentFragmentManager().findFragmentByTag("BottomSheetFragment") instanceof BottomSheetFragment ? Boolean.TRUE : null);

        list.getChildAt(2).performClick();
        CheckoutStart.screen(host, CardConfirmationFragment.class);
    }

    @Test
    public void cardEnteredOnTheScreenIsPaidAndEndsUnpaid() throws Exception {
        // Calls the screen's event listener with its presenter directly, as the card form would
        // when a card is entered.
        new PayConfirmationFragment.EventListener(screen.getPresenter())
                .onCardEntered(new VkCardForm.CardData("4111111111111111", "12/99", "123"));

        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the host's status dialog with the payment error title.
        CheckoutStart.status(host, R.string.checkout_payment_error_title);
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());
    }
}

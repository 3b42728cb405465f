/*
 * Drives the checkout from its host activity through each pay screen and checks what the user sees
 * and how the payment ends. Each test starts a host, either through CheckoutStart or through its
 * own controller, picks a pay method or opens one through the SDK's router, and waits for the
 * screen's fragment. rows() waits for the list to lay out, text() reads a view inside a laid-out
 * row, and indexOfPayRow finds the pay row by its item type. Each test ends on a checked outcome:
 * the status dialog, the component's finished flag, the Google Pay result or the absence of a
 * payment.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.cardconfirm.CardConfirmationFragment;
import app.events.SharedSubject;
import app.googlepay.GooglePayConfirmationFragment;
import app.googlepay.GooglePayTransactionEvent;
import app.webapp.GooglePayMerchantInfo;
import app.webapp.GooglePayTransactionRequest;

import auth.base.CheckoutSdk;

import bindcard.BindNewCardFragment;

import checkout.items.PayItem;

import com.bellalor.android.checkout.CheckoutHostActivity;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;

import java.util.ArrayList;
import java.util.List;

import listadapter.DelegateAdapter;
import listadapter.Item;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import payment.card.CardPayMethod;

import ui.format2.CurrencyFormatter;

/** The checkout's pay screens, from its start: a saved card and a new card end unpaid, a card that fails its check is refused, Google Pay ends cancelled. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayScreensTest {

    /**
     * Runs once before any test of the class, so that every test's checkout talks to a running
     * payment server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static RecyclerView rows(androidx.fragment.app.Fragment screen) throws InterruptedException {
        // The fragment's root view is itself the list; waiting for a first child lets getChildAt
        // in the callers find rows.
        RecyclerView list = (RecyclerView) screen.requireView();
        return AppDriver.await(() -> list.getChildCount() > 0 ? list : null);
    }

    /**
     * row is a child index among laid-out views, which matches the adapter position only while the
     * first item is the first child.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void savedCardScreenListsOrderCardAndPayRowAndItsPaymentEndsUnpaid() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        // The payment server here holds no saved card: the checkout opens one as it does when the list offers it.
        CheckoutSdk.instance.getRouter().openPayMethod(new CardPayMethod("card-1", "Visa 4242"));
        RecyclerView list = rows(CheckoutStart.screen(host, CardConfirmationFragment.class));
        // The expected amount comes from the same formatter with the same currency, so the checks
        // below do not depend on the locale's separators or currency sign.
        String amount = CurrencyFormatter.instance.formatAmount(49900, VkTransactionInfo.Currency.RUB);

        assertEquals(3, list.getAdapter().getItemCount());
        // The order has no description, so row 0 shows the noDescription text.
        assertEquals(host.getString(R.string.noDescription), text(list, 0, R.id.orderDescription));
        assertEquals(amount, text(list, 0, R.id.orderAmount));
        assertEquals("Visa 4242", text(list, 1, R.id.methodTitle));
        // The pay row puts the formatted amount into payAmountFormat.
        assertEquals(host.getString(R.string.payAmountFormat, amount), text(list, 2, R.id.buttonLabel));

        list.getChildAt(2).performClick();
        // Lets the payment's result reach the main thread before the status dialog is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        CheckoutStart.status(host, R.string.checkout_payment_error_title);
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());
    }

    @Test
    public void googlePayAsksForTheOrderAmountFromTheMerchantAndEndsCancelled() throws Exception {
        // Built with a controller, not CheckoutStart.start, so that the same host can later be
        // paused and resumed.
        ActivityController<CheckoutHostActivity> controller = Robolectric.buildActivity(CheckoutHostActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CheckoutHostActivity.class)).setup();
        FragmentActivity host = controller.get();
        List<GooglePayTransactionEvent> events = new ArrayList<>();
        // Subscribes before Google Pay is picked so that no transaction event is missed; ofType
        // keeps only Google Pay events from the shared subject.
        SharedSubject.getInstance().asObservable().ofType(GooglePayTransactionEvent.class).subscribe(events::add);
        CheckoutStart.tapMethod(host, CardPayMethod.googlePay.getName());
        CheckoutStart.screen(host, GooglePayConfirmationFragment.class);

        // The confirmation screen starts the Google Pay activity, and the test reads the intent
        // that Robolectric recorded.
        Intent started = AppDriver.await(() -> shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        // The request must match on amount, currency code and merchant info.
        assertEquals(new GooglePayTransactionRequest(49900, "RUB", new GooglePayMerchantInfo(1, "Bellalor")),
                started.getSerializableExtra("google_pay_transaction_request"));
        // The test starts the recorded activity itself; it finishes with RESULT_CANCELED and no
        // data, which reaches the subscriber as an event.
        Activity pay = AppDriver.start(started);
        GooglePayTransactionEvent event = AppDriver.await(() -> events.isEmpty() ? null : events.get(0));
        assertEquals(Activity.RESULT_CANCELED, event.getResultCode());
        assertNull(event.getData());
        assertTrue(pay.isFinishing());
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());

        // back from Google Pay the screen resumes, and Google Pay is not asked again
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    @Test
    public void newCardScreenRefusesCardNumberThatFailsItsCheck() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        CheckoutStart.tapMethod(host, host.getString(R.string.new_card));
        RecyclerView list = rows(CheckoutStart.screen(host, BindNewCardFragment.class));
        VkCardForm form = list.findViewById(R.id.cardForm);
        // The card form's first three children are the number, expiry and CVC fields.
        EditText number = (EditText) form.getChildAt(0);
        EditText expireDate = (EditText) form.getChildAt(1);
        EditText cvc = (EditText) form.getChildAt(2);
        // The two numbers differ only in their last digit: under the Luhn checksum 4111 1111 1111
        // 1111 sums to 30, a multiple of 10, and 4111 1111 1111 1112 sums to 31, so only the first
        // passes it.
        number.setText("4111 1111 1111 1112");
        expireDate.setText("12/99");
        cvc.setText("123");
        // The pay row is found by item type; with no PayItem it is -1, and
        // findViewHolderForAdapterPosition would then give null and the click a
        // NullPointerException.
        int payRow = indexOfPayRow(list);

        list.findViewHolderForAdapterPosition(payRow).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the number field carries an error; the valid expiry and CVC stay clear.
        assertNotNull(number.getError());
        assertNull(expireDate.getError());
        assertNull(cvc.getError());

        number.setText("4111 1111 1111 1111");
        // The holder is looked up again because the row may have been rebound after the refused
        // attempt.
        list.findViewHolderForAdapterPosition(payRow).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckoutStart.status(host, R.string.checkout_payment_error_title);
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());
    }

    /** With the terms unticked the pay row is off: a finger on it starts no payment. */
    @Test
    public void newCardPayRowStartsNoPaymentWithTheTermsUnticked() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        CheckoutStart.tapMethod(host, host.getString(R.string.new_card));
        RecyclerView list = rows(CheckoutStart.screen(host, BindNewCardFragment.class));
        VkCardForm form = list.findViewById(R.id.cardForm);
        ((EditText) form.getChildAt(0)).setText("4111 1111 1111 1111");
        ((EditText) form.getChildAt(1)).setText("12/99");
        ((EditText) form.getChildAt(2)).setText("123");
        // A single tap toggles the terms checkbox, leaving it unticked here.
        AppDriver.tap(list.findViewById(R.id.termsCheckbox));
        shadowOf(Looper.getMainLooper()).idle();

        // A zero-length drag is a press and release through the window, so the pay row's touch
        // handling is tested; performClick would call its listener even when the row is disabled.
        AppDriver.drag(list.findViewHolderForAdapterPosition(indexOfPayRow(list)).itemView, 0, 0);
        // Fifty rounds of idling with 20 ms sleeps give about one second of real time for any
        // payment the touch might have started to show its dialog.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Scans the adapter's items in order and returns the position of the first PayItem, or -1 when
     * there is none.
     */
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

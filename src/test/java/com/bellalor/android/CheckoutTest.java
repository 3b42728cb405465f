/*
 * Drives the checkout's wallet on its host activity: setting its PIN, paying with it, restoring a
 * forgotten PIN by SMS code, the keypad's backspace and the lock after wrong attempts. Keys are
 * pressed as touches through CheckoutStart.enter, and screens are awaited by fragment type.
 * Results are checked both on screen and on the payment server through the interactor from
 * ProviderHolder, whose checkPin answers in place through blockingGet. How a payment ends is read
 * from the host's status dialog, the tracker's recorded events and the SDK component's finished
 * flag.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.biometric.checkout.WalletPayFragment;
import app.pin.PinFragment;
import app.pin3.PinCheckoutFragment;
import app.provider.ProviderHolder;

import auth.base.CheckoutSdk;
import auth.base.RefScreen;
import auth.base.StringRes;

import checkout.presenter.CheckoutInteractor;
import checkout2.CheckoutMethodsFragment;

import com.my.tracker.MyTracker;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ui.format2.CurrencyFormatter;

/**
 * The checkout's wallet, from its start: the PIN is set only when the repeat matches, the wallet pay
 * asks for it, refuses a wrong one and pays with the right one, which ends unpaid; a forgotten PIN
 * is reset by the SMS code; the keypad's backspace; the wallet locked after its attempts.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Runs once before any test of the class; every wallet and PIN checked below lives on that
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void walletPinIsSetOnlyWhenTheRepeatMatches() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        CheckoutStart.tapMethod(host, host.getString(R.string.checkout_wallet_create));
        View pinScreen = CheckoutStart.screen(host, PinFragment.class).requireView();
        ViewGroup keyboard = pinScreen.findViewById(RefScreen.pin_keyboard);
        TextView title = pinScreen.findViewById(RefScreen.pin_title);

        // One full entry moves the screen on to asking for the repeat.
        CheckoutStart.enter(keyboard, "1234");
        assertEquals(host.getString(StringRes.pin_prompt_title), title.getText().toString());
        // A repeat that differs shows the error title and hint and sets no PIN.
        CheckoutStart.enter(keyboard, "5678");
        assertEquals(host.getString(StringRes.pin_error_title), title.getText().toString());
        assertEquals(host.getString(StringRes.pin_error_hint), ((TextView) pinScreen.findViewById(RefScreen.pin_hint)).getText().toString());
        CheckoutInteractor server = ProviderHolder.getProvider();
        // The server also refuses 1234, which shows that the refused entry stored no wallet.
        assertFalse("no wallet with a PIN that was refused", server.checkPin("1234").blockingGet().isOk());

        // A new pair of matching entries sets the PIN to 2468.
        CheckoutStart.enter(keyboard, "2468");
        CheckoutStart.enter(keyboard, "2468");
        // Back on the list, whose wallet row now pays instead of creating one; the PIN screen took its loader with it.
        CheckoutStart.screen(host, CheckoutMethodsFragment.class);
        // A count above 1 would mean that a view of the PIN screen was left behind in the
        // container.
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.container)).getChildCount());
        CheckoutStart.tapMethod(host, host.getString(R.string.checkout_wallet));
        CheckoutStart.screen(host, WalletPayFragment.class);
        // The server accepts the PIN that was set and refuses any other.
        assertTrue(server.checkPin("2468").blockingGet().isOk());
        assertFalse(server.checkPin("1357").blockingGet().isOk());
    }

    @Test
    public void walletPayAsksForThePinRefusesAWrongOneAndTheRightOneEndsUnpaid() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        // Creates a wallet with PIN 2468, entered twice, and comes back to the method list.
        CheckoutStart.createWallet(host, "2468");
        CheckoutStart.tapMethod(host, host.getString(R.string.checkout_wallet));
        View payScreen = CheckoutStart.screen(host, WalletPayFragment.class).requireView();
        assertEquals("Bellalor", ((TextView) payScreen.findViewById(RefScreen.wallet_pay_merchant)).getText().toString());
        // The amount is formatted by the same formatter and currency the screen uses.
        assertEquals(CurrencyFormatter.instance.formatAmount(49900, VkTransactionInfo.Currency.RUB),
                ((TextView) payScreen.findViewById(RefScreen.wallet_pay_amount)).getText().toString());
        TextView hint = payScreen.findViewById(RefScreen.wallet_pay_hint);
        assertEquals(host.getString(StringRes.checkout_wallet_pin_prompt), hint.getText().toString());
        ViewGroup keyboard = payScreen.findViewById(RefScreen.wallet_pay_keyboard);
        // Marks where this test's tracked events begin, so that the search below skips events
        // recorded earlier.
        int before = MyTracker.getTrackedEvents().size();

        CheckoutStart.enter(keyboard, "1111");
        AppDriver.await(() -> host.getString(StringRes.checkout_wallet_wrong_pin).contentEquals(hint.getText()) ? Boolean.TRUE : null);
        // A refused PIN changes only the hint; no status dialog opens.
        assertNull("a refused PIN opens no payment status", ShadowAlertDialog.getLatestAlertDialog());
        // The next key tells how many attempts are left.
        CheckoutStart.enter(keyboard, "2");
        // The lock test below shows three attempts in all, so one wrong PIN leaves 2.
        assertEquals(host.getString(StringRes.checkout_wallet_attempts_left, 2), hint.getText().toString());
        // With the "2" typed above this completes 2468, the right PIN.
        CheckoutStart.enter(keyboard, "468");

        // The right PIN starts the payment, which ends in the error status dialog.
        AlertDialog status = CheckoutStart.status(host, R.string.checkout_error_title);
        MyTracker.TrackedEvent paid = AppDriver.await(() -> {
            List<MyTracker.TrackedEvent> events = MyTracker.getTrackedEvents();
            for (MyTracker.TrackedEvent e : events.subList(before, events.size())) {
                // Skips payment_result events that carry no transaction id, so only the result of
                // the actual transaction is taken.
                if ("payment_result".equals(e.params.get("event_type")) && !"".equals(e.params.get("transaction_id"))) {
                    return e;
                }
            }
            return null;
        });
        assertEquals("failed", paid.params.get("payment_result"));
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());
        // Confirming the error status closes the host with RESULT_CANCELED.
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
    }

    @Test
    public void forgottenPinIsResetByTheSmsCodeAndTheWalletPayAsksForTheNewOne() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        CheckoutStart.createWallet(host, "2468");
        CheckoutStart.tapMethod(host, host.getString(R.string.checkout_wallet));
        // The restore link leads to a screen whose PIN entry stays hidden until a code is
        // confirmed.
        AppDriver.tap(CheckoutStart.screen(host, WalletPayFragment.class).requireView().findViewById(RefScreen.wallet_pay_restore));
        View view = CheckoutStart.screen(host, PinCheckoutFragment.class).requireView();
        View pinEntry = view.findViewById(RefScreen.vk_pay_checkout_ll_pin);
        assertEquals(View.GONE, pinEntry.getVisibility());

        AppDriver.tap(view.findViewById(RefScreen.vk_pay_checkout_request_code));
        shadowOf(Looper.getMainLooper()).idle();
        String code = AppDriver.await(() -> {
            List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("CheckoutStandIn");
            // The greedy pattern drops everything up to the last space, so a message ending in
            // "code 4821" yields "4821".
            return sent.isEmpty() ? null : sent.get(sent.size() - 1).msg.replaceAll(".* ", "");
        });
        EditText codeInput = view.findViewById(RefScreen.vk_pay_checkout_code_input);
        // Picks a code sure to differ from the real one: 1111 if the real one is 0000, otherwise
        // 0000.
        codeInput.setText(code.equals("0000") ? "1111" : "0000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(StringRes.wrongCode), ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the PIN entry hidden.
        assertEquals(View.GONE, pinEntry.getVisibility());

        codeInput.setText(code);
        // The right code makes the PIN entry appear.
        AppDriver.await(() -> pinEntry.isShown() ? Boolean.TRUE : null);
        ViewGroup keyboard = view.findViewById(RefScreen.vk_pay_checkout_pin_keyboard);
        CheckoutStart.enter(keyboard, "1111");
        CheckoutStart.enter(keyboard, "2222");
        // Two different entries of the new PIN show the mismatch hint.
        assertEquals(host.getString(StringRes.pinsMismatch), ((TextView) view.findViewById(RefScreen.vk_pay_checkout_restore_hint)).getText().toString());

        // A matching pair sets the new PIN and returns to the wallet pay.
        CheckoutStart.enter(keyboard, "3579");
        CheckoutStart.enter(keyboard, "3579");
        CheckoutStart.screen(host, WalletPayFragment.class);
        // The latest toast is still the one from the wrong code, so setting the PIN showed no new
        // toast.
        assertEquals("the changed PIN shows no error", host.getString(StringRes.wrongCode), ShadowToast.getTextOfLatestToast());
        CheckoutInteractor server = ProviderHolder.getProvider();
        // The server now accepts 3579 and refuses the old 2468.
        assertTrue(server.checkPin("3579").blockingGet().isOk());
        assertFalse(server.checkPin("2468").blockingGet().isOk());
    }

    /** The PIN keypad's backspace shows (its icon is drawn in the theme's colour) and takes back the last digit typed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keypadBackspaceShowsAndTakesBackADigit() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        CheckoutStart.tapMethod(host, host.getString(R.string.checkout_wallet_create));
        ViewGroup keyboard = CheckoutStart.screen(host, PinFragment.class).requireView().findViewById(RefScreen.pin_keyboard);
        // Keys 0-8 type 1-9 and key 10 types 0, so child 11 is the backspace.
        ImageView backspace = (ImageView) keyboard.getChildAt(11);
        // The icon is drawn into a bitmap of the view's size, which must be above zero or
        // createBitmap throws; a fully opaque middle pixel shows that something is drawn there,
        // which needs native graphics mode.
        Bitmap icon = Bitmap.createBitmap(backspace.getWidth(), backspace.getHeight(), Bitmap.Config.ARGB_8888);
        backspace.getDrawable().setBounds(0, 0, icon.getWidth(), icon.getHeight());
        backspace.getDrawable().draw(new Canvas(icon));
        assertEquals(255, Color.alpha(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));

        // Trace: "12", then backspace leaves "1", then "345" makes the first entry 1345; the
        // second "1345" is the matching repeat.
        CheckoutStart.enter(keyboard, "12");
        AppDriver.drag(backspace, 0, 0);
        CheckoutStart.enter(keyboard, "345");
        CheckoutStart.enter(keyboard, "1345");
        CheckoutStart.screen(host, CheckoutMethodsFragment.class);
        // The server accepts 1345, so the backspace removed the 2.
        assertTrue(ProviderHolder.getProvider().checkPin("1345").blockingGet().isOk());
    }

    /**
     * Three wrong PINs use up the wallet's attempts: the payment server then locks the wallet, refuses even its PIN, and the pay offers to
     * restore access; the checkout opened again finds the wallet still locked.
     */
    @Test
    public void walletLockedAfterItsAttemptsRefusesItsPinAndOffersToRestoreAccess() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        CheckoutStart.createWallet(host, "2468");
        CheckoutStart.tapMethod(host, host.getString(R.string.checkout_wallet));
        View payScreen = CheckoutStart.screen(host, WalletPayFragment.class).requireView();
        TextView hint = payScreen.findViewById(RefScreen.wallet_pay_hint);
        ViewGroup keyboard = payScreen.findViewById(RefScreen.wallet_pay_keyboard);
        String wrong = host.getString(StringRes.checkout_wallet_wrong_pin);
        // After each wrong entry the next key press replaces the hint with the attempts count, so
        // each round waits for the wrong-PIN text to come back.
        for (int attempt = 0; attempt < 3; attempt++) {
            CheckoutStart.enter(keyboard, "1111");
            AppDriver.await(() -> wrong.contentEquals(hint.getText()) ? Boolean.TRUE : null);
        }
        // After three wrong entries even the right PIN is refused and the access blocked status is
        // shown.
        CheckoutStart.enter(keyboard, "2468");
        AlertDialog blocked = CheckoutStart.status(host, R.string.checkout_access_blocked_title);
        // Confirming the blocked status opens the restore screen, and the payment stays
        // unfinished.
        AppDriver.tap(blocked.getButton(DialogInterface.BUTTON_POSITIVE));
        CheckoutStart.screen(host, PinCheckoutFragment.class);
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());

        // A newly started host finds the wallet still blocked for its right PIN, so the lock is
        // held beyond the first host.
        FragmentActivity again = CheckoutStart.start();
        CheckoutStart.tapMethod(again, again.getString(R.string.checkout_wallet));
        CheckoutStart.enter(CheckoutStart.screen(again, WalletPayFragment.class).requireView().findViewById(RefScreen.wallet_pay_keyboard), "2468");
        CheckoutStart.status(again, R.string.checkout_access_blocked_title);
    }
}

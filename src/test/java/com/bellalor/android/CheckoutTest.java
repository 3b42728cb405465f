package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.result.PayResult;
import app.pin.PinFragment;
import app.pin3.PinCheckoutFragment;
import app.provider.ProviderHolder;

import auth.base.CheckoutSdk;
import auth.base.IdRes;
import auth.base.RefScreen;
import auth.base.StringRes;

import checkout.presenter.CheckoutInteractor;
import checkout2.CheckoutMethodsFragment;

import com.my.tracker.MyTracker;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.data.VkCheckoutUserInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import navigation.PayRouter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import payment.card.OrderedPaymentItem;
import payment.card.PayMethodData;
import payment.threeds.PaymentData3DS;
import responses.Status2;

import status.presenter.StatusModel;

/**
 * The checkout SDK: its PIN screens refuse a wrong reset code and a repeated PIN that differs, and a
 * payment ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** The host of the checkout screens: it records where the checkout sends it. */
    private static final class HostRouter implements PayRouter {
        final List<String> calls = new ArrayList<>();
        /** The host's frame of the screens: a screen that the checkout navigates to shows there. */
        FragmentActivity host;
        int screensId;

        @Override public void close() { calls.add("close"); }
        @Override public void goBack() { calls.add("goBack"); }
        @Override public void retry() { calls.add("retry"); }
        @Override public void attach() { calls.add("attach"); }
        @Override public void detach() { calls.add("detach"); }
        @Override public void finish() { calls.add("finish"); }
        @Override public void finish(String transactionId) { calls.add("finish " + transactionId); }
        @Override public void navigate(Fragment fragment) {
            calls.add("navigate " + fragment.getClass().getSimpleName());
            host.getSupportFragmentManager().beginTransaction().replace(screensId, fragment).commit();
        }
        @Override public void showStatus(StatusModel status) { calls.add("showStatus"); }
        @Override public void openBlockingStatus(StatusModel status, Function0<Boolean> onBack) { calls.add("openBlockingStatus"); }
        @Override public void openTransactionStatus(CheckoutTokenType method, String transactionId, String screenTag) { calls.add("openTransactionStatus"); }
        @Override public void openRestoreAccess() { calls.add("openRestoreAccess"); }
        @Override public void openWalletCreation() { calls.add("openWalletCreation"); }
        @Override public void openThreeDs(PaymentData3DS data) { calls.add("openThreeDs"); }
        @Override public void openPayMethod(OrderedPaymentItem method) { calls.add("openPayMethod " + method.getName()); }
    }

    private HostRouter router;
    private CheckoutInteractor interactor;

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
        interactor = ProviderHolder.getProvider();
    }

    /** Presses a key of the PIN keypad as a finger does: digits 1-9 are keys 0-8, 0 is key 10. */
    private static void press(ViewGroup keyboard, char digit) {
        View key = keyboard.getChildAt(digit == '0' ? 10 : digit - '1');
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enter(ViewGroup keyboard, String pin) {
        for (char digit : pin.toCharArray()) {
            press(keyboard, digit);
        }
    }

    private FragmentActivity host(Fragment screen) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The checkout's host frame (its loading view goes there) holds the frame of the screens.
        FrameLayout frame = new FrameLayout(host);
        frame.setId(auth.base.R.id.container);
        FrameLayout screens = new FrameLayout(host);
        screens.setId(View.generateViewId());
        frame.addView(screens);
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(screens.getId(), screen).commitNow();
        router.host = host;
        router.screensId = screens.getId();
        return host;
    }

    @Test
    public void pinResetRefusesWrongCodeAndDifferingPinThenSetsNewPin() throws Exception {
        PinCheckoutFragment resetScreen = new PinCheckoutFragment();
        FragmentActivity host = host(resetScreen);
        View view = resetScreen.requireView();
        View pinEntry = view.findViewById(RefScreen.vk_pay_checkout_ll_pin);
        TextView sent = view.findViewById(RefScreen.vk_pay_checkout_code_sent_text);
        assertTrue(sent.getText().length() > 0);
        assertEquals(View.GONE, pinEntry.getVisibility());

        view.findViewById(RefScreen.vk_pay_checkout_request_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CheckoutStandIn")) {
            code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        String wrong = code.equals("0000") ? "1111" : "0000";
        EditText codeInput = view.findViewById(RefScreen.vk_pay_checkout_code_input);
        codeInput.setText(wrong);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(StringRes.wrongCode), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pinEntry.getVisibility());

        codeInput.setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pinEntry.getVisibility());
        ViewGroup keyboard = view.findViewById(RefScreen.vk_pay_checkout_pin_keyboard);
        TextView hint = view.findViewById(RefScreen.vk_pay_checkout_restore_hint);
        enter(keyboard, "1111");
        enter(keyboard, "2222");
        assertEquals(host.getString(StringRes.pinsMismatch), hint.getText().toString());
        assertFalse(router.calls.contains("goBack"));

        enter(keyboard, "3579");
        enter(keyboard, "3579");
        AppDriver.await(() -> router.calls.contains("goBack") ? Boolean.TRUE : null);
        assertTrue(interactor.checkPin("3579").blockingGet().isOk());
        assertFalse(interactor.checkPin("2222").blockingGet().isOk());
    }

    @Test
    public void pinScreenRefusesRepeatedPinThatDiffersAndCreatesWalletOnMatch() {
        PinFragment pinScreen = new PinFragment();
        FragmentActivity host = host(pinScreen);
        View view = pinScreen.requireView();
        ViewGroup keyboard = view.findViewById(RefScreen.pin_keyboard);
        TextView title = view.findViewById(RefScreen.pin_title);
        TextView hint = view.findViewById(RefScreen.pin_hint);

        enter(keyboard, "1234");
        assertEquals(host.getString(StringRes.pin_prompt_title), title.getText().toString());
        enter(keyboard, "5678");
        assertEquals(host.getString(StringRes.pin_error_title), title.getText().toString());
        assertEquals(host.getString(StringRes.pin_error_hint), hint.getText().toString());
        assertFalse(router.calls.contains("navigate CheckoutMethodsFragment"));
        assertFalse("no wallet with a PIN that was refused", interactor.checkPin("1234").blockingGet().isOk());

        enter(keyboard, "2468");
        enter(keyboard, "2468");
        assertTrue(router.calls.contains("navigate CheckoutMethodsFragment"));
        assertTrue(interactor.checkPin("2468").blockingGet().isOk());
        assertFalse(interactor.checkPin("1357").blockingGet().isOk());
    }

    @Test
    public void paymentEndsUnpaid() throws Exception {
        int before = MyTracker.getTrackedEvents().size();
        PayResult result = interactor.payByToken("saved-card-token").blockingGet();

        assertEquals(Status2.StatusCode.FAILED, result.getTransactionStatus());
        assertTrue(router.calls.contains("finish"));
        assertFalse(CheckoutSdk.instance.getComponent().isPaymentFinished());
        MyTracker.TrackedEvent tracked = AppDriver.await(() -> {
            List<MyTracker.TrackedEvent> events = MyTracker.getTrackedEvents();
            for (MyTracker.TrackedEvent e : events.subList(before, events.size())) {
                if (e.name.equals("welleza_checkout") && "payment_result".equals(e.params.get("event_type"))) {
                    return e;
                }
            }
            return null;
        });
        assertEquals("failed", tracked.params.get("payment_result"));
        assertEquals(result.getTransactionId(), tracked.params.get("transaction_id"));
    }

    @Test
    public void walletCreationOpensSavedCardsScreenWhoseNewCardRowRoutesToPayment() throws Exception {
        int before = MyTracker.getTrackedEvents().size();
        PinFragment pinScreen = new PinFragment();
        FragmentActivity host = host(pinScreen);
        ViewGroup keyboard = pinScreen.requireView().findViewById(RefScreen.pin_keyboard);
        enter(keyboard, "2468");
        enter(keyboard, "2468");

        Fragment shown = AppDriver.await(() -> host.getSupportFragmentManager().findFragmentById(router.screensId) instanceof CheckoutMethodsFragment
                ? host.getSupportFragmentManager().findFragmentById(router.screensId) : null);
        RecyclerView list = shown.requireView().findViewById(IdRes.checkout_methods_list);
        // The stand-in server holds no saved card, so the list offers only a new card.
        TextView row = AppDriver.await(() -> list.getChildCount() > 0 ? (TextView) list.getChildAt(0) : null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(host.getString(com.bellalor.android.R.string.new_card), row.getText().toString());

        row.performClick();
        assertTrue(router.calls.contains("openPayMethod " + PayMethodData.newCard.getName()));
        MyTracker.TrackedEvent tracked = AppDriver.await(() -> {
            List<MyTracker.TrackedEvent> events = MyTracker.getTrackedEvents();
            for (MyTracker.TrackedEvent e : events.subList(before, events.size())) {
                if ("add_new_ps".equals(e.params.get("event_type"))) {
                    return e;
                }
            }
            return null;
        });
        assertEquals("0", tracked.params.get("pay_methods_count"));
    }
}

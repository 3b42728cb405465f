package com.bellalor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import checkout2.CheckoutMethodsFragment;

import com.bellalor.android.checkout.CheckoutHostActivity;

import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the checkout as its example caller CheckoutHostActivity does, and works its screens as a user. */
final class CheckoutStart {
    private CheckoutStart() {
    }

    static FragmentActivity start() throws Exception {
        return (FragmentActivity) AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), CheckoutHostActivity.class));
    }

    /** Waits until the host shows a checkout screen of the type. */
    static <T extends Fragment> T screen(FragmentActivity host, Class<T> type) throws InterruptedException {
        return AppDriver.await(() -> {
            Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.checkout_screens);
            return type.isInstance(shown) && shown.getView() != null && shown.getView().isShown() ? type.cast(shown) : null;
        });
    }

    /** Taps the row of the pay-method list that shows the text. */
    static void tapMethod(FragmentActivity host, String label) throws InterruptedException {
        RecyclerView list = screen(host, CheckoutMethodsFragment.class).requireView().findViewById(R.id.checkout_methods_list);
        View row = AppDriver.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.isShown() && child.getHeight() > 0 && label.contentEquals(((TextView) child).getText())) {
                    return child;
                }
            }
            return null;
        });
        AppDriver.tap(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the keys of a PIN keypad as a finger does, through the window at each key's middle (a key takes touches, not
     * clicks: a press types its digit): digits 1-9 are keys 0-8, 0 is key 10.
     */
    static void enter(ViewGroup keyboard, String pin) {
        for (char digit : pin.toCharArray()) {
            AppDriver.drag(keyboard.getChildAt(digit == '0' ? 10 : digit - '1'), 0, 0);
        }
    }

    /** Creates the wallet with the PIN from the list's wallet row, and returns to the list. */
    static void createWallet(FragmentActivity host, String pin) throws InterruptedException {
        tapMethod(host, host.getString(R.string.checkout_wallet_create));
        ViewGroup keyboard = screen(host, app.pin.PinFragment.class).requireView().findViewById(R.id.pin_keyboard);
        enter(keyboard, pin);
        enter(keyboard, pin);
        screen(host, CheckoutMethodsFragment.class);
    }

    /** Waits for the status dialog that the host shows, with the title. */
    static AlertDialog status(FragmentActivity host, int title) throws InterruptedException {
        String expected = host.getString(title);
        return AppDriver.await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && expected.contentEquals(shadowOf(dialog).getTitle()) ? dialog : null;
        });
    }
}

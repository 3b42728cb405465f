/*
 * Key action that sends its fixed digit string to the listener on press. Release keeps the base
 * no-op, and a null listener is ignored.
 */
package welravio.action;

import android.view.View;

import com.vk.pin.views.keyboard.WelraVioView;

import kotlin.jvm.internal.Intrinsics;

public final class PinKeyDigitAction extends PinKeyAction<WelraVioView.KeyListener> {
    private final String digit;

    public PinKeyDigitAction(View view, String digit) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(digit, "digit");
        // Stored once, so every press sends the same string.
        this.digit = digit;
    }

    @Override
    public void onPress(WelraVioView.KeyListener keyState) {
        if (keyState != null) {
            keyState.onDigitInput(this.digit);
        }
    }
}

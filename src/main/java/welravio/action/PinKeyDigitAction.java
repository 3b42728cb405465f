package welravio.action;

import android.view.View;

import com.vk.pin.views.keyboard.WelraVioView;

import d20.h_2;

public final class PinKeyDigitAction extends PinKeyAction<WelraVioView.KeyListener> {
    private final String digit;

    public PinKeyDigitAction(View view, String digit) {
        super(view);
        h_2.f(view, "view");
        h_2.f(digit, "digit");
        this.digit = digit;
    }

    /**
     * A null listener drops the press. The digit is sent on press only, and release does nothing.
     */
    @Override
    public void onPress(WelraVioView.KeyListener keyState) {
        if (keyState != null) {
            keyState.onDigitInput(this.digit);
        }
    }
}

package welravio.action;

import android.view.View;

import com.vk.pin.views.keyboard.WelraVioView;

import d20.h_2;

/**
 * Keeps the base no-op press and release, so this key never notifies the listener.
 */
public final class PinKeySpacerAction extends PinKeyAction<WelraVioView.KeyListener> {
    public PinKeySpacerAction(View view) {
        super(view);
        h_2.f(view, "view");
    }
}

package keyfactory;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.vk.pin.views.keyboard.WelraVioView;

import welravio.action.PinKeyAction;

/**
 * Makes the keys of a PIN keyboard: how many there are, the key at each position, and the size
 * of a key.
 */
public interface KeyboardKeyFactory {

    /** Preferred side of a square key, in dp. */
    int DEFAULT_KEY_SIZE_DP = 72;

    int getKeysCount();

    PinKeyAction<? super WelraVioView.KeyListener> createKeyboardKey(Context context, int position);

    void applyKeyLayout(PinKeyAction<? extends WelraVioView.KeyListener> key, int index);

    /** Layout params of a key view: the keyboard sizes every key itself. */
    default ViewGroup.LayoutParams createLayoutParams(KeyParams keyParams) {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The side of a key in pixels: by default the preferred size, whatever the space. */
    default int getMaxSize(int availableWidth, int availableHeight) {
        return Math.round(DEFAULT_KEY_SIZE_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}

/*
 * Base for PIN keyboard key actions bound to a view. Press and release do nothing, and keys are
 * not holdable unless a subclass overrides these methods.
 */
package welravio.action;

import android.view.View;

import com.vk.pin.views.keyboard.WelraVioView;

import kotlin.jvm.internal.Intrinsics;

public abstract class PinKeyAction<T extends WelraVioView.KeyListener> {
    private final View view;

    public PinKeyAction(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final View getView() {
        return this.view;
    }

    public void onPress(T key) {
    }

    public void onRelease(T key) {
    }

    public boolean isHoldable() {
        return false;
    }
}

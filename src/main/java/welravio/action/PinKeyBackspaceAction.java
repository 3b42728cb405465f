/*
 * Key action that reports backspace to a non-null listener, passing false on press and true on
 * release.
 */
package welravio.action;

import android.view.View;

import com.vk.pin.views.keyboard.WelraVioView;

import kotlin.jvm.internal.Intrinsics;

public final class PinKeyBackspaceAction extends PinKeyAction<WelraVioView.KeyListener> {
    public PinKeyBackspaceAction(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onPress(WelraVioView.KeyListener keyState) {
        if (keyState != null) {
            keyState.onBackspace(false);
        }
    }

    @Override
    public void onRelease(WelraVioView.KeyListener keyState) {
        if (keyState != null) {
            keyState.onBackspace(true);
        }
    }

    /**
     * Overrides the base default so this key counts as holdable.
     */
    @Override
    public boolean isHoldable() {
        return true;
    }
}

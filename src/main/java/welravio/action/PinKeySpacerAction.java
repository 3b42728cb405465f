/*
 * Key action that only holds its view, keeping the base no-op press and release and the
 * non-holdable default.
 */
package welravio.action;

import android.view.View;

import com.vk.pin.views.keyboard.WelraVioView;

import kotlin.jvm.internal.Intrinsics;

public final class PinKeySpacerAction extends PinKeyAction<WelraVioView.KeyListener> {
    public PinKeySpacerAction(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}

package app.checkout.ui;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import runtime.Unit;
import util.FunctionReferenceImpl;

/**
 * Adapts a View click to CardFormHolder.onCvcIconClicked, using the holder stored as the
 * reference's receiver; invoke always returns Unit.
 */
final class CvcIconClickRef extends FunctionReferenceImpl implements Function1<View, Unit> {

    CvcIconClickRef(CardFormHolder cardFormHolder) {
        super(1, cardFormHolder, CardFormHolder.class, "onCvcIconClicked", "onCvcIconClicked(Landroid/view/View;)V", 0);
    }

    @Override
    public Unit invoke(View view) {
        invoke2(view);
        return Unit.INSTANCE;
    }

    public final void invoke2(@NotNull View view) {
        CardFormHolder.onCvcIconClicked((CardFormHolder) this.receiver, view);
    }
}

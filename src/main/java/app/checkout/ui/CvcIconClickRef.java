/*
 * Function-reference object that lets the card form call CardFormHolder.onCvcIconClicked with the
 * clicked view, keeping the holder as its bound receiver.
 */
package app.checkout.ui;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CvcIconClickRef extends FunctionReferenceImpl implements Function1 {

    CvcIconClickRef(CardFormHolder cardFormHolder) {
        super(1, cardFormHolder, CardFormHolder.class, "onCvcIconClicked", "onCvcIconClicked(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(Object view) {
        // The argument is cast to View, so an argument of any other type throws ClassCastException
        // here.
        onCvcIconClicked((View) view);
        return Unit.INSTANCE;
    }

    public final void onCvcIconClicked(@NotNull View view) {
        CardFormHolder.onCvcIconClicked((CardFormHolder) this.receiver, view);
    }
}

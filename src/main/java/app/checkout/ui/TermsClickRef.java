/*
 * Function-reference object that lets the agreement text's link call onTermsClick on the
 * TermsCallback it holds as its receiver.
 */
package app.checkout.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class TermsClickRef extends FunctionReferenceImpl implements Function0 {

    TermsClickRef(TermsCheckboxHolder.TermsCallback termsCallback) {
        super(0, termsCallback, TermsCheckboxHolder.TermsCallback.class, "onTermsClick", "onTermsClick()V", 0);
    }

    @Override
    public Unit invoke() {
        // Returns Unit because the reference is a Kotlin function with no arguments.
        onTermsClick();
        return Unit.INSTANCE;
    }

    public final void onTermsClick() {
        ((TermsCheckboxHolder.TermsCallback) this.receiver).onTermsClick();
    }
}

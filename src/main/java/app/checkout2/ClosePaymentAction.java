/*
 * Singleton action for the success button: when invoked, it closes the checkout through the SDK's
 * router and returns Unit.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import auth.base.CheckoutSdk;

final class ClosePaymentAction extends Lambda implements Function0 {
    public static final ClosePaymentAction instance = new ClosePaymentAction();

    ClosePaymentAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        CheckoutSdk.instance.getRouter().close();
        return Unit.INSTANCE;
    }
}

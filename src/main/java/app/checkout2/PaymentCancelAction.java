/*
 * Action built for each failed transaction. When invoked, it asks the SDK's callbacks to cancel
 * the order with the id captured at construction, then returns Unit.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import auth.base.CheckoutSdk;

final class PaymentCancelAction extends Lambda implements Function0 {
    final String orderId;

    PaymentCancelAction(String str) {
        super(0);
        this.orderId = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        CheckoutSdk.instance.getCallbacks().cancelOrder(this.orderId);
        return Unit.INSTANCE;
    }
}

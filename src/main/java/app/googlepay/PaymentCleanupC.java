package app.googlepay;

import auth.base.CheckoutSdk;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Zero-argument callback that resets the shared checkout each time it runs.
 */
final class PaymentCleanupC extends Lambda implements Function0 {
    public static final PaymentCleanupC INSTANCE = new PaymentCleanupC();

    PaymentCleanupC() {
        super(0);
    }

    @Override
    public Object invoke() {
        CheckoutSdk.instance.getCheckout().reset();
        return Unit.INSTANCE;
    }
}

package app.googlepay;

import auth.base.CheckoutSdk;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Zero-argument callback that resets the shared checkout each time it runs.
 */
final class PaymentCleanupA extends Lambda implements Function0 {
    public static final PaymentCleanupA INSTANCE = new PaymentCleanupA();

    PaymentCleanupA() {
        super(0);
    }

    @Override
    public Object invoke() {
        CheckoutSdk.instance.getCheckout().reset();
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin no-argument function held as the singleton INSTANCE; each invoke reaches the router
 * through the static CheckoutSdk.instance, then returns Unit.
 */
package app.googlepay;

import auth.base.CheckoutSdk;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Zero-argument callback that closes the checkout each time it runs.
 */
final class PaymentCleanupC extends Lambda<Unit> implements Function0<Unit> {
    public static final PaymentCleanupC INSTANCE = new PaymentCleanupC();

    PaymentCleanupC() {
        super(0);
    }

    @Override
    public Unit invoke() {
        CheckoutSdk.instance.getRouter().close();
        return Unit.INSTANCE;
    }
}

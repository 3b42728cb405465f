package app.googlepay;

import auth.base.CheckoutSdk;

import c20.a_2;

import d20.j_2;

import s10.s_2;

/**
 * Zero-argument callback that resets the shared checkout each time it runs.
 */
final class PaymentCleanupC extends j_2 implements a_2 {
    public static final PaymentCleanupC INSTANCE = new PaymentCleanupC();

    PaymentCleanupC() {
        super(0);
    }

    @Override
    public Object y() {
        CheckoutSdk.instance.getCheckout().reset();
        return s_2.a;
    }
}

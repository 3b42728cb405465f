/*
 * Holds no state, so one shared INSTANCE serves every caller; invoke closes the router held by
 * CheckoutSdk.instance and returns Unit.
 */
package app.biometric.checkout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import auth.base.CheckoutSdk;

import kotlin.jvm.internal.Lambda;

final class ResetStateAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ResetStateAction INSTANCE = new ResetStateAction();

    ResetStateAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        CheckoutSdk.instance.getRouter().close();
        return Unit.INSTANCE;
    }
}

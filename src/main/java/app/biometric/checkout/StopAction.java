/*
 * Stateless zero-argument function shared as INSTANCE; invoking it stops the CheckoutSdk
 * controller instead of closing its router, then returns Unit.
 */
package app.biometric.checkout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import auth.base.CheckoutSdk;

import kotlin.jvm.internal.Lambda;

final class StopAction extends Lambda implements Function0<Unit> {
    public static final StopAction INSTANCE = new StopAction();

    StopAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        CheckoutSdk.instance.getController().stop();
        return Unit.INSTANCE;
    }
}

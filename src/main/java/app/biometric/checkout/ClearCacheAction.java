/*
 * Zero-arity Kotlin function, shared as the single INSTANCE since it holds no state, that closes
 * the router of the CheckoutSdk singleton and returns Unit.
 */
package app.biometric.checkout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import auth.base.CheckoutSdk;

import kotlin.jvm.internal.Lambda;

final class ClearCacheAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ClearCacheAction INSTANCE = new ClearCacheAction();

    ClearCacheAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        CheckoutSdk.instance.getRouter().close();
        return Unit.INSTANCE;
    }
}

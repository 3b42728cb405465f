package app.biometric.checkout;

import core.Unit;

import functions.Function0;

import auth.base.CheckoutSdk;

import util.Lambda;

/**
 * Stateless callback that only closes the checkout controller; nothing else is cleared here.
 */
final class ClearCacheAction extends Lambda implements Function0<Unit> {
    public static final ClearCacheAction INSTANCE = new ClearCacheAction();

    ClearCacheAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        CheckoutSdk.instance.getController().close();
        return Unit.INSTANCE;
    }
}

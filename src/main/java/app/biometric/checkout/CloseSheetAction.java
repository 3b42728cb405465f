package app.biometric.checkout;

import core.Unit;

import functions.Function0;

import auth.base.CheckoutSdk;

import util.Lambda;

/**
 * Stateless no-argument callback that closes the checkout controller; the shared INSTANCE can be
 * reused everywhere.
 */
final class CloseSheetAction extends Lambda implements Function0<Unit> {
    public static final CloseSheetAction INSTANCE = new CloseSheetAction();

    CloseSheetAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        CheckoutSdk.instance.getController().close();
        return Unit.INSTANCE;
    }
}

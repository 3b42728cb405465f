package app.biometric.checkout;

import core.Unit;

import functions.Function0;

import auth.base.CheckoutSdk;

import util.Lambda;

/**
 * Stateless callback that closes the checkout controller, the same as CloseSheetAction.
 */
final class ResetStateAction extends Lambda implements Function0<Unit> {
    public static final ResetStateAction INSTANCE = new ResetStateAction();

    ResetStateAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        CheckoutSdk.instance.getController().close();
        return Unit.INSTANCE;
    }
}

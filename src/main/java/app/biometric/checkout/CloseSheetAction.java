/*
 * Stateless Kotlin function of no arguments, used through INSTANCE; invoking it closes the router
 * held by CheckoutSdk.instance and yields Unit.
 */
package app.biometric.checkout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import auth.base.CheckoutSdk;

import kotlin.jvm.internal.Lambda;

final class CloseSheetAction extends Lambda<Unit> implements Function0<Unit> {
    public static final CloseSheetAction INSTANCE = new CloseSheetAction();

    CloseSheetAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        CheckoutSdk.instance.getRouter().close();
        return Unit.INSTANCE;
    }
}

/*
 * One-argument Kotlin function bound to a WalletPayPresenter: each call looks up that presenter's
 * router through WalletPayPresenter.routerOf, opens the 3-D Secure step with the given
 * PaymentData3DS, and returns Unit.
 */
package app.biometric.checkout;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import navigation.PayRouter;

import payment.threeds.PaymentData3DS;

import kotlin.jvm.internal.Lambda;

final class DispatchAction extends Lambda implements Function1<PaymentData3DS, Unit> {
    final WalletPayPresenter<ContextHost> hostRef;

    DispatchAction(WalletPayPresenter<ContextHost> host) {
        super(1);
        this.hostRef = host;
    }

    @Override
    public Unit invoke(PaymentData3DS paymentData3DS) {
        // mask 2 leaves the omitted argument at its default value
        WalletPayPresenter.routerOf(this.hostRef).openThreeDs(paymentData3DS);
        return Unit.INSTANCE;
    }
}

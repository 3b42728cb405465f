/*
 * Process-wide static slot for the checkout interactor. setProvider stores it, and getProvider
 * returns it but throws a NullPointerException if nothing was set or null was stored.
 */
package app.provider;

import checkout.presenter.CheckoutInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderHolder {
    private static CheckoutInteractor provider;

    public static final CheckoutInteractor getProvider() {
        CheckoutInteractor checkoutInteractor = provider;
        Intrinsics.checkNotNull(checkoutInteractor);
        return checkoutInteractor;
    }

    public static final void setProvider(CheckoutInteractor checkoutInteractor) {
        provider = checkoutInteractor;
    }
}

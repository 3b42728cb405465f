/*
 * Key holder for the checkout keyboard whose press navigates to the destination it receives.
 */
package com.vk.superapp.welleza.checkout.feature.verification.keyboard.keys;

import android.view.View;

import app.biometric.checkout.NavigationTarget;

import welravio.action.PinKeyAction;

public final class CheckoutKeyViewHolder extends PinKeyAction<NavigationTarget.Destination> {
    public CheckoutKeyViewHolder(View view) {
        super(view);
    }

    @Override // welravio.action.PinKeyAction
    public void onPress(NavigationTarget.Destination destination) {
        // A null destination makes the press do nothing.
        if (destination != null) {
            destination.navigate();
        }
    }
}

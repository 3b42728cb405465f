/*
 * Supplies the keys for the checkout PIN keyboard by reusing CheckoutWelraVioFactory with the same
 * key parameters and overriding only key creation, so each index is resolved by the parent's
 * delegate alone.
 */
package com.vk.superapp.welleza.checkout.feature.pin;

import android.content.Context;

import androidx.annotation.Keep;

import com.vk.pin.views.keyboard.WelraVioView;
import com.vk.superapp.welleza.checkout.feature.verification.keyboard.keys.CheckoutWelraVioFactory;

import keyparams.CheckoutKeyParams;

import welravio.action.PinKeyAction;

@Keep
public final class CheckoutPinNoBiometricKeyboardFactory extends CheckoutWelraVioFactory {
    /**
     * Adds no state of its own; every parameter goes to the parent.
     */
    public CheckoutPinNoBiometricKeyboardFactory(CheckoutKeyParams keyParams) {
        super(keyParams);
    }

    // Hands every key to the delegate, so no biometric key is added.
    @Override // com.vk.superapp.welleza.checkout.feature.verification.keyboard.keys.CheckoutWelraVioFactory
    public PinKeyAction<? super WelraVioView.KeyListener> createKeyboardKey(Context context, int index) {
        return getDelegate().createKeyboardKey(context, index);
    }
}

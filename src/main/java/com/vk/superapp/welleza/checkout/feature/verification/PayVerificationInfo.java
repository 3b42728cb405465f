package com.vk.superapp.welleza.checkout.feature.verification;

/**
 * State of a PIN verification: set in error when a check refuses the entered PIN, reset by the
 * next key press.
 */
public final class PayVerificationInfo {
    private boolean error;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}

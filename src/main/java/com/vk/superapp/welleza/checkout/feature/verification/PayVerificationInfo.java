package com.vk.superapp.welleza.checkout.feature.verification;

/**
 * State of a PIN verification: set in error when a check refuses the entered PIN, reset by the
 * next key press; the attempts the server still allows, once it has refused a PIN.
 */
public final class PayVerificationInfo {
    private boolean error;
    private Integer attemptsLeft;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public Integer attemptsLeft() {
        return attemptsLeft;
    }

    public void saveAttemptsLeft(int attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }
}

/*
 * Adapts BiometricPrompt's authentication callback to the caller's AuthCallback. Errors, failed
 * attempts and successes are forwarded one to one, and each success is wrapped in
 * BiometricAuthResult.
 */
package app.checkout.token;

import androidx.biometric.BiometricPrompt;

public final class PromptCallback extends BiometricPrompt.AuthenticationCallback {
    final biometric.auth.BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, BiometricAuthenticator.BiometricAuthResult> callback;

    PromptCallback(biometric.auth.BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, ? super BiometricAuthenticator.BiometricAuthResult> callback) {
        // The unchecked cast drops the wildcard so that onSucceeded can take a
        // BiometricAuthResult. A callback declared for a supertype still works, because the
        // generic types are erased at runtime.
        this.callback = (biometric.auth.BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, BiometricAuthenticator.BiometricAuthResult>) callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        this.callback.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // Fires for each rejected attempt while the prompt stays open, so it can repeat before a
        // final error or success.
        this.callback.onFailed();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        this.callback.onSucceeded(new BiometricAuthenticator.BiometricAuthResult(result));
    }
}

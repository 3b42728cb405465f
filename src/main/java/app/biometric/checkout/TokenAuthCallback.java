/*
 * Biometric callback for prompts that yield a CryptoObject. On an error it runs the default
 * handler and then the onFailure function. On success it runs the default handler, asks the owning
 * BiometricTokenPresenter to build a token from the CryptoObject under the stored tag, and adds
 * the returned Disposable to the owner's disposables.
 */
package app.biometric.checkout;

import androidx.biometric.BiometricPrompt;

import biometric.auth.BiometricAuthenticator;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TokenAuthCallback implements BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, BiometricAuthenticator.ResultProvider<BiometricPrompt.CryptoObject>> {
    final BiometricTokenPresenter owner;

    final String tag;

    final Function0<Unit> onFailure;

    TokenAuthCallback(BiometricTokenPresenter owner, String tag, Function0<Unit> onFailure) {
        this.owner = owner;
        this.tag = tag;
        this.onFailure = onFailure;
    }

    @Override
    public void onError(int code, CharSequence errString) {
        BiometricAuthenticator.AuthCallback.AuthCallbackDefaults.onError(this, code, errString);
        this.onFailure.invoke();
    }

    @Override
    public void onFailed() {
        // A single failed attempt does not call onFailure; only onError does.
        BiometricAuthenticator.AuthCallback.AuthCallbackDefaults.onFailed(this);
    }

    @Override
    public void onSucceeded(BiometricAuthenticator.ResultProvider<BiometricPrompt.CryptoObject> resultProvider) {
        BiometricAuthenticator.AuthCallback.AuthCallbackDefaults.onSucceeded(this, resultProvider);
        Disposable disposable = this.owner.createTokenFor(resultProvider.get(), this.tag);
        this.owner.getDisposables().add(disposable);
    }
}

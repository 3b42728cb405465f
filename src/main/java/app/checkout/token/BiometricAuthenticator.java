/*
 * Runs a biometric prompt bound to a keystore cipher, so a successful scan unlocks that cipher for
 * the caller. authenticate chooses the path by cipher mode. For encryption it builds a fresh
 * encrypt cipher and shows the prompt at once. For decryption it first loads the current user's
 * stored initialization vector from TokenStorage, then builds a matching decrypt cipher on the
 * main thread, and only then shows the same prompt. Prompt events pass through PromptCallback to
 * the caller's AuthCallback, and a success exposes the unlocked CryptoObject through
 * BiometricAuthResult.
 */
package app.checkout.token;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;

import app.logging2.ErrorLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import auth.base.CheckoutSdk;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class BiometricAuthenticator implements biometric.auth.BiometricAuthenticator<BiometricPrompt.CryptoObject, BiometricAuthenticator.BiometricAuthResult> {
    private final Context context;
    /**
     * Source of both the encrypt and decrypt ciphers; created once per authenticator.
     */
    private final KeystoreCipher cipherHelper;

    public BiometricAuthenticator(Context context) {
        this.context = context;
        this.cipherHelper = new KeystoreCipher();
    }

    /**
     * Decryption path. It needs the checkout SDK config to find the user id whose IV is read, and
     * throws at once if the config is null. The IV arrives asynchronously, so the prompt appears
     * only after it is loaded. If loading fails, the IV check throws or cipher creation throws,
     * the prompt is skipped; the error is logged and reaches the callback as ERROR_HW_UNAVAILABLE.
     */
    private final void showDecryptPrompt(final Fragment fragment, final biometric.auth.BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, ? super BiometricAuthenticator.BiometricAuthResult> callback, final biometric.auth.PromptInfo dialogPresentation) {
        WelleZaCheckoutConfig config = CheckoutSdk.instance.getConfig();
        if (config == null) {
            throw new IllegalStateException("Config must not be null");
        }
        // The stored initialization vector is needed to build the decryption cipher.
        new TokenStorage(this.context, config.getUserInfoProvider().getUserId()).getIv().observeOn(AndroidSchedulers.mainThread())
                .doOnEvent((iv, error) -> requireIv(iv, error))
                .map(iv -> decryptCipherFor(this, iv))
                .subscribe(cipher -> showPromptWithCipher(this, fragment, callback, dialogPresentation, cipher), error -> {
                    ErrorLogger.logError(error);
                    // String.valueOf turns a null message into the text "null", so the callback
                    // never gets a null string.
                    new PromptCallback(callback).onAuthenticationError(BiometricPrompt.ERROR_HW_UNAVAILABLE, String.valueOf(error.getMessage()));
                });
    }

    /**
     * Runs in doOnEvent, before the map step. Throwing on a null IV turns the chain into an error,
     * so the subscribe error handler runs and no cipher is built. The error argument itself is not
     * inspected.
     */
    private static final void requireIv(byte[] iv, Throwable error) {
        if (iv == null) {
            throw new IllegalStateException("Initialization vector must be not null");
        }
    }

    /**
     * Static helper used as the map step. It builds the decrypt cipher from the loaded IV through
     * the authenticator's KeystoreCipher, and any keystore or crypto exception here also ends in
     * the error handler.
     */
    private static final Cipher decryptCipherFor(BiometricAuthenticator authenticator, byte[] iv) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        KeystoreCipher keystoreCipher = authenticator.cipherHelper;
        Objects.requireNonNull(iv);
        return keystoreCipher.createDecryptCipher(iv);
    }

    /**
     * Passes the ready decrypt cipher to showEncryptPrompt, which shows the prompt for both modes.
     */
    private static final void showPromptWithCipher(BiometricAuthenticator authenticator, Fragment fragment, biometric.auth.BiometricAuthenticator.AuthCallback callback, biometric.auth.PromptInfo dialogPresentation, Cipher cipher) {
        authenticator.showEncryptPrompt(fragment, callback, cipher, dialogPresentation);
    }

    /**
     * Wraps the cipher in a CryptoObject so that authentication unlocks it. Callbacks run on the
     * fragment's main executor, and requireContext throws if the fragment is detached. Title,
     * subtitle and negative-button text come from dialogPresentation.
     */
    private final void showEncryptPrompt(Fragment fragment, biometric.auth.BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, ? super BiometricAuthenticator.BiometricAuthResult> callback, Cipher cipher, biometric.auth.PromptInfo dialogPresentation) {
        BiometricPrompt.CryptoObject dialogPromptInfo = new BiometricPrompt.CryptoObject(cipher);
        Executor executor = ContextCompat.getMainExecutor(fragment.requireContext());
        BiometricPrompt prompt = new BiometricPrompt(fragment, executor, new PromptCallback(callback));
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(dialogPresentation.getTitle())
                .setSubtitle(dialogPresentation.getSubtitle())
                .setNegativeButtonText(dialogPresentation.getCancelText())
                .build();
        prompt.authenticate(promptInfo, dialogPromptInfo);
    }

    /**
     * Success payload for the caller. get returns the authenticated CryptoObject and throws if the
     * prompt result carries none.
     */
    public static final class BiometricAuthResult implements biometric.auth.BiometricAuthenticator.ResultProvider<BiometricPrompt.CryptoObject> {
        private final BiometricPrompt.AuthenticationResult result;

        public BiometricAuthResult(BiometricPrompt.AuthenticationResult result) {
            this.result = result;
        }

        @Override
        public BiometricPrompt.CryptoObject get() {
            BiometricPrompt.CryptoObject cryptoObject = this.result.getCryptoObject();
            Objects.requireNonNull(cryptoObject);
            return cryptoObject;
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        return biometric.auth.BiometricAuthenticator.BiometricHelper.isEnabled(this, context);
    }

    /**
     * True only when canAuthenticate returns 0, the success code; any other code counts as not
     * enrolled.
     */
    @Override
    public boolean hasEnrolled(Context context) {
        return BiometricManager.from(context).canAuthenticate() == 0;
    }

    @Override
    public void authenticate(Fragment fragment, biometric.auth.BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, ? super BiometricAuthenticator.BiometricAuthResult> callback, biometric.auth.PromptInfo dialogPresentation, biometric.auth.BiometricAuthenticator.CipherMode authMode) {
        // A mode other than ENCRYPTION or DECRYPTION shows no prompt and never calls the callback.
        switch (authMode) {
            case ENCRYPTION:
                // The encrypt cipher needs no stored IV, so this path has no asynchronous step.
                showEncryptPrompt(fragment, callback, this.cipherHelper.createEncryptCipher(), dialogPresentation);
                break;
            case DECRYPTION:
                showDecryptPrompt(fragment, callback, dialogPresentation);
                break;
            default:
                break;
        }
    }
}

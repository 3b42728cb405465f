/*
 * Saves a checkout token under a biometric-unlocked cipher and reads it back later. On the save
 * path, authenticateOrElse opens an encryption prompt. createTokenFor takes the unlocked
 * CryptoObject and the pin, checks the pin through the repository, encrypts the returned token,
 * stores the ciphertext and IV as Base64, then shows a status screen. On the read path,
 * authenticate opens a decryption prompt, and observeResult turns the stored Base64 text back into
 * the token string using that prompt's cipher. Save subscriptions are collected in disposables,
 * which onDestroyView disposes.
 */
package app.biometric.checkout

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import app.checkout.result.TokenCreateResult
import app.checkout.token.KeystoreCipher
import app.checkout.token.TokenStorage
import app.logging2.ErrorLogger
import app.provider.ProviderHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import navigation.PayRouter
import app.ui.icon.ButtonModel
import app.ui.icon.ButtonStyle
import app.ui.icon.TextModel
import auth.base.CheckoutSdk
import auth.base.StringRes
import biometric.auth.BiometricAuthenticator
import biometric.auth.CipherTransform
import biometric.auth.PromptInfo
import checkout.presenter.CheckoutInteractor
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig
import javax.crypto.Cipher
import status.presenter.StatusModel
import ui.format2.CurrencyFormatter

internal class BiometricTokenPresenter(
        private val hostFragment: Fragment,
        private val view: ContextHost,
        private val router: PayRouter = CheckoutSdk.instance.getRouter(),
        config: WelleZaCheckoutConfig = CheckoutSdk.instance.getConfig(),
        private val repository: CheckoutInteractor = ProviderHolder.getProvider()
) : BiometricAuthContract<BiometricPrompt.CryptoObject> {

    /**
     * The context is resolved once at construction, so creating the presenter before the view has
     * a context throws instead of failing later.
     */
    private val context: Context = view.getContext() ?: throw IllegalStateException("Context is null")
    /**
     * Storage is built with the user id from config, so each user's token is stored separately.
     */
    private val tokenStore = TokenStorage(context, config.getUserInfoProvider().getUserId())
    private val cryptor: CipherTransform = KeystoreCipher()
    private val biometricManager = app.checkout.token.BiometricAuthenticator(context)
    /**
     * Only encryptAndStore adds to this set; the Disposable returned by createTokenFor is not
     * added, so its caller must manage it.
     */
    val disposables = CompositeDisposable()

    /**
     * Offers biometric saving only from Android 6 (the keystore cipher needs it), when a context
     * exists, a biometric is enrolled and no token is saved yet. Every other case calls
     * onSaveNotRequired instead, so the caller always gets one of the two paths.
     */
    override fun authenticateOrElse(pin: String, onSaveNotRequired: () -> Unit) {
        // This local copy is only used for the version and enrollment checks; the prompt builder
        // below uses the context field captured at construction.
        val context = view.getContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            val bioEnabled = biometricManager.hasEnrolled(context)
            val saved = biometricManager.isAvailable(context)
            if (bioEnabled && !saved) {
                biometricManager.authenticate(
                        hostFragment,
                        TokenAuthCallback(this, pin, onSaveNotRequired),
                        PromptInfo.Builder(this.context)
                                .setTitle(StringRes.biometric_save_title)
                                .setSubtitle(StringRes.biometric_save_subtitle)
                                .setNegativeButtonText(StringRes.biometric_save_negative_button)
                                .build(),
                        BiometricAuthenticator.CipherMode.ENCRYPTION
                )
            } else {
                onSaveNotRequired.invoke()
            }
        } else {
            onSaveNotRequired.invoke()
        }
    }

    fun createTokenFor(cryptoObject: BiometricPrompt.CryptoObject, pin: String): Disposable {
        // doOnSubscribe runs when the request starts and doFinally runs after success, error or
        // disposal. A successful TokenCreateResult goes to saveEncryptedToken, and any error goes
        // to handleBiometricTokenFailed.
        return repository
                .checkPin(pin)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onTokenRequested(it) }
                .doFinally { onTokenRequestFinished() }
                .subscribe({ saveEncryptedToken(cryptoObject, it) }, ::handleBiometricTokenFailed)
    }

    /**
     * The Disposable argument only matches the doOnSubscribe signature and is ignored.
     */
    private fun onTokenRequested(disposable: Disposable) {
        view.onCancel()
    }

    private fun onTokenRequestFinished() {
        view.onConfirm()
    }

    /**
     * DECRYPTION mode means the cipher in the result is set up to read back the token stored by
     * encryptAndStore.
     */
    override fun authenticate(fragment: Fragment, callback: BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, in BiometricAuthenticator.ResultProvider<BiometricPrompt.CryptoObject>>) {
        biometricManager.authenticate(
                fragment,
                callback,
                PromptInfo.Builder(context)
                        .setTitle(StringRes.biometric_auth_title)
                        .setSubtitle(StringRes.biometric_auth_subtitle)
                        .setNegativeButtonText(StringRes.biometric_auth_negative_button)
                        .build(),
                BiometricAuthenticator.CipherMode.DECRYPTION
        )
    }

    override fun observeResult(authenticationResultProvider: BiometricAuthenticator.ResultProvider<BiometricPrompt.CryptoObject>): Single<String> {
        // This throws synchronously, before any Single is returned, when the authentication result
        // carries no cipher.
        val cipher = authenticationResultProvider.get().cipher
                ?: throw IllegalStateException("Cipher must be not null")
        // Stored Base64 text is decoded to bytes, decrypted with the prompt's cipher, then read as
        // UTF-8. Any failure surfaces as an error of the returned Single.
        return tokenStore
                .getEncryptedToken()
                .doOnEvent(::requireSavedToken)
                .map(::decodeBase64)
                .map { decryptBytes(cipher, it) }
                .map(::bytesToString)
    }

    private fun saveEncryptedToken(cryptoObject: BiometricPrompt.CryptoObject, it: TokenCreateResult) {
        // With a null cipher this returns silently, so nothing is saved and no dialog is shown.
        val cipher = cryptoObject.cipher ?: return
        encryptAndStore(it, cipher)
    }

    private fun showDialog() {
        router.showStatus(
                StatusModel(
                        TextModel(
                                formattedAmount(),
                                view.getContext()?.getString(StringRes.biometric_status_description).orEmpty()),
                        ButtonModel(ButtonStyle.PRIMARY,
                                view.getContext()?.getString(StringRes.biometric_status_button).orEmpty(),
                                { CheckoutSdk.instance.getRouter().close() })))
    }

    private fun encryptAndStore(it: TokenCreateResult, cipher: Cipher) {
        // The IV is read after the transform, so it matches the encryption just done. NO_WRAP
        // keeps each value on one line, and decodeBase64 uses the same flag.
        val encryptedToken = Base64.encodeToString(cryptor.transformString(it.token, cipher), Base64.NO_WRAP)
        val encodedIv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        // The status dialog appears only after the save completes. A save error is only logged and
        // shows nothing.
        disposables.add(tokenStore.saveEncrypted(encryptedToken, encodedIv)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showDialog() }, ErrorLogger::log))
    }

    /**
     * After logging, the user sees the same status screen as on a successful save.
     */
    private fun handleBiometricTokenFailed(it: Throwable) {
        CheckoutSdk.instance.logError(it)
        router.showStatus(StatusModel(
                TextModel(
                        formattedAmount(),
                        view.getContext()?.getString(StringRes.biometric_status_description).orEmpty()),
                ButtonModel(ButtonStyle.PRIMARY,
                        view.getContext()?.getString(StringRes.biometric_status_button).orEmpty(),
                        { CheckoutSdk.instance.getRouter().close() })))
    }

    /**
     * The amount comes from the SDK's current transaction and is formatted with that transaction's
     * currency.
     */
    private fun formattedAmount(): String {
        val transaction = CheckoutSdk.instance.getComponent().transactionInfo
        return CurrencyFormatter.instance.formatAmount(transaction.amount, transaction.currency)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing cancels any pending save. Because a disposed CompositeDisposable also disposes
        // anything added later, saves that finish after this point never show the dialog.
        disposables.dispose()
    }

    /**
     * When the store produces no value or an error, tokenBase64 is null. checkNotNull then throws
     * IllegalStateException("No saved token found"), which becomes the stream's error.
     */
    private fun requireSavedToken(tokenBase64: String?, it: Throwable?) {
        checkNotNull(tokenBase64) { "No saved token found" }
    }

    private fun decodeBase64(it: String) =
            Base64.decode(it, Base64.NO_WRAP)

    private fun decryptBytes(cipher: Cipher, it: ByteArray) =
            cryptor.transformBytes(it, cipher)

    /**
     * The decrypted bytes are read as UTF-8 text, for example bytes 0x61 0x62 become "ab".
     */
    private fun bytesToString(it: ByteArray) =
            String(it, Charsets.UTF_8)
}

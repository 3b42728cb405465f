/*
 * Runs a wallet checkout in which a PIN is confirmed either by typing or through a biometric
 * prompt. The PIN becomes the auth source for a repository call, and which call is used depends on
 * the kind of wallet method; the result then drives view updates and routed status dialogs.
 * onComplete starts the typed-PIN path and startBiometricAuth starts the biometric path, which
 * does nothing unless setBiometricPresenter was called first. Both paths observe results on the
 * main thread and pass each subscription to addDisposable. A wrong-PIN result is written into the
 * shared config.verificationInfo, which resetVerification later reads.
 */
package app.biometric.checkout

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import biometric.auth.BiometricAuthenticator
import app.checkout.BiometricAuth
import app.checkout.InternalAuth
import app.checkout.PaymentSource
import app.checkout.VkBindAuth
import app.checkout.VkCardAuth
import app.checkout.VkFullCardData
import app.checkout.result.PayResult
import responses.ErrorResponse.ErrorCode
import responses.Status2.StatusCode
import app.pin2.PinInputController
import app.provider.ProviderHolder
import navigation.PayRouter
import app.ui.icon.ButtonModel
import app.ui.icon.ButtonStyle
import app.ui.icon.TextModel
import auth.base.CheckoutSdk
import auth.base.StringRes
import checkout.presenter.CheckoutInteractor
import com.vk.stat.scheme.TypeWelleZaCheckoutItem
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import payment.threeds.PaymentData3DS
import status.presenter.DialogFactory
import status.presenter.StatusModel
import ui.format2.CurrencyFormatter
import welleza.BindWalletMethod
import welleza.CardWalletMethod
import welleza.SerializableBase
import welleza.SimpleWalletMethod

/**
 * Presenter of the payment by [walletPayMethod], confirmed by the wallet's PIN or by biometrics.
 */
internal class WalletPayPresenter<T>(
    view: T,
    maxLength: Int,
    private val walletPayMethod: SerializableBase,
    private val repository: CheckoutInteractor = ProviderHolder.getProvider(),
    private val config: WelleZaCheckoutConfig = CheckoutSdk.instance.getConfig(),
    private val router: PayRouter
) : PinInputController(view, maxLength, config.verificationInfo), SheetView
        where T : ContextHost, T : CheckoutView {

    // Stays null until setBiometricPresenter is called; while it is null, startBiometricAuth does
    // nothing and confirmBiometric shows the success dialog straight away.
    private var biometricPresenter: BiometricAuthContract<BiometricPrompt.CryptoObject>? = null
    // Typed T so that members of both ContextHost and CheckoutView can be called on it.
    private val view: T = view
    // Returned from getDisposables; every subscription made in this class goes through
    // addDisposable, which is delegated to SheetView.
    private val disposables = CompositeDisposable()
    // Read only by formattedAmount; the other SDK calls go to CheckoutSdk.instance directly.
    private val session: CheckoutSdk = CheckoutSdk.instance

    // Wraps one auth source into the request each wallet kind needs: a simple method pays with it
    // as is, a bound method adds bind type and id, and a card method adds the full card data.
    // PAYMENT_CONFIRMATION is tracked whenever isOk is true, before any transaction status is
    // checked, so it is also logged for results that still need 3-DS.
    private fun checkTransaction(payAuthMethod: PaymentSource): Single<PayResult> {
        // The when is used as an expression with no else branch, so these three cases must cover
        // every subtype of SerializableBase for this to compile.
        return (when (val method = walletPayMethod) {
            is SimpleWalletMethod -> repository.payByAuthMethod(payAuthMethod)
            is BindWalletMethod -> repository.payByWelleZaCard(VkBindAuth(payAuthMethod, method.bindType, method.bindId))
            is CardWalletMethod -> {
                val cardData = method.cardData
                // VkFullCardData takes the fields in the order cvc, expiry date, number.
                repository.payByNewCard(VkCardAuth(payAuthMethod, method.cardType, VkFullCardData(cardData.cvc, cardData.expireDate, cardData.number)))
            }
        }).doOnSuccess { result ->
            if (result.isOk) {
                CheckoutSdk.instance
                    .getAnalytics()
                    .trackEvent(TypeWelleZaCheckoutItem.EventType.PAYMENT_CONFIRMATION)
            }
        }
    }

    // The success dialog shows the formatted amount above a message, and its one primary button
    // closes the whole checkout through the SDK router, not this presenter's router. A missing
    // context yields empty strings but still shows the dialog.
    private fun showConfirmationDialog() {
        val amountFormatted = formattedAmount()
        val message = view.context?.getString(StringRes.paymentSuccessMessage) ?: ""
        val confirmAction = ButtonModel(
            ButtonStyle.PRIMARY,
            view.context?.getString(StringRes.paymentSuccessButton) ?: "",
            { CheckoutSdk.instance.getRouter().close() }
        )
        val dialogContent = TextModel(amountFormatted, message)
        router.showStatus(StatusModel(dialogContent, confirmAction))
    }

    // With a biometric presenter set, authenticateOrElse receives the entered digits and the
    // success dialog as its fallback; the elvis shows the dialog directly when biometricPresenter
    // is null or the call returns null.
    private fun confirmBiometric() {
        biometricPresenter?.authenticateOrElse(
            digits.toString()
        ) { showConfirmationDialog() } ?: showConfirmationDialog()
    }

    // Splits on isOk first: ok with DONE confirms at once, ok with any other status triggers one
    // follow-up status request, and any failure clears the digits and maps the error code.
    private fun handlePaymentResult(result: PayResult) {
        when {
            result.isOk -> {
                if (result.transactionStatus == StatusCode.DONE) {
                    view.onConfirm()
                    confirmBiometric()
                } else {
                    val transactionId = result.transactionId
                    val method = result.method
                    // Built from the first result's id and method so that, on ENROLLED_3DS, it
                    // only needs to be copied with the response's 3-DS post data.
                    val paymentData3DS = PaymentData3DS(transactionId, method)
                    // This onCancel is matched by view.onConfirm once a non-PROCESSING status
                    // arrives or when handleError runs.
                    view.onCancel()
                    val disposable = repository
                        .checkTransaction(method, transactionId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.transactionStatus != StatusCode.PROCESSING) {
                                // A PROCESSING response is ignored and no further request is made;
                                // statuses other than DONE, ENROLLED_3DS and FAILED update the
                                // view but show nothing else.
                                view.onConfirm()
                                view.hideLoading()
                                when (response.transactionStatus) {
                                    StatusCode.DONE -> confirmBiometric()
                                    StatusCode.ENROLLED_3DS -> router.openThreeDs(paymentData3DS.copy(postData3DS = response.data3ds))
                                    StatusCode.FAILED -> {
                                        clearDigits()
                                        showGenericError()
                                    }
                                    else -> {}
                                }
                            }
                        }) { error ->
                            handleError(error)
                        }
                    addDisposable(disposable)
                }
            }
            else -> {
                view.onConfirm()
                clearDigits()
                // Without a view context, each dialog branch returns early, so no dialog appears
                // even though the digits were already cleared.
                when (result.status) {
                    ErrorCode.ERR_PWD_BANNED, ErrorCode.ERR_PAYER_PWD_BANNED -> handleBlockedAccess(result)
                    ErrorCode.ERR_WRONG_PIN,
                    ErrorCode.ERR_WRONG_PASSWORD -> {
                        val attempts = result.attemptsLeft
                        // The wrong-PIN flag and attempts count go into config.verificationInfo, where
                        // resetVerification reads the count back.
                        config.verificationInfo.isError = true
                        // clearDigits and onConfirm repeat the calls made above for every failure;
                        // showWrongPinError follows hideLoading.
                        clearDigits()
                        view.onConfirm()
                        view.hideLoading()
                        view.showWrongPinError()
                        config.verificationInfo.saveAttemptsLeft(attempts)
                    }
                    ErrorCode.ERR_NO_MONEY -> {
                        val hostContext = view.context ?: return
                        router.showStatus(
                            DialogFactory.noMoneyStatus(hostContext) {
                                CheckoutSdk.instance.getRouter().close()
                            }
                        )
                    }
                    ErrorCode.ERR_LIMIT_PAYER -> {
                        val hostContext = view.context ?: return
                        router.showStatus(
                            DialogFactory.payerLimitStatus(hostContext) {
                                CheckoutSdk.instance.getRouter().close()
                            }
                        )
                    }
                    ErrorCode.ERR_SYSTEM -> {
                        val hostContext = view.context ?: return
                        router.showStatus(
                            DialogFactory.createSystemErrorStatus(hostContext) {
                                CheckoutSdk.instance.getRouter().close()
                            }
                        )
                    }
                    else -> showGenericError()
                }
            }
        }
    }

    // The dialog's action closes the whole checkout rather than letting the user retry here.
    private fun showGenericError() {
        val hostContext = view.context ?: return
        router.showStatus(
            DialogFactory.createErrorStatus(hostContext) {
                CheckoutSdk.instance.getRouter().close()
            }
        )
    }

    // The result sits in the status store only while ACCESS_BLOCKED is tracked and is set back to
    // null right after.
    private fun handleBlockedAccess(result: PayResult) {
        val checkoutLoggerEvent = CheckoutSdk.instance.getAnalytics()
        checkoutLoggerEvent.getStatusStore().saveResult(result)
        checkoutLoggerEvent.trackEvent(TypeWelleZaCheckoutItem.EventType.ACCESS_BLOCKED)
        checkoutLoggerEvent.getStatusStore().saveResult(null)
        val activityContext = view.context ?: return
        // The dialog button opens restore access; the second lambda closes checkout and returns
        // false.
        router.openBlockingStatus(
            DialogFactory.accessBlockedStatus(activityContext) {
                CheckoutSdk.instance.getRouter().openRestoreAccess()
            }
        ) {
            CheckoutSdk.instance.getRouter().close()
            false
        }
    }

    // Typed-PIN path: shows loading, then onCancel, then pays with InternalAuth.
    private fun payWithInternalAuth(pin: String) {
        view.showLoading()
        view.onCancel()
        addDisposable(
            checkTransaction(InternalAuth(pin))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> handlePaymentResult(result) }) { error ->
                    handleError(error)
                }
        )
    }

    // Biometric path: same flow as payWithInternalAuth but with BiometricAuth and without
    // showLoading.
    private fun payWithPin(pin: String) {
        view.onCancel()
        addDisposable(checkTransaction(BiometricAuth(pin))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> handlePaymentResult(result) }) { error ->
                handleError(error)
            })
    }

    // Any error from a payment or status stream ends here: it is logged, the digits are cleared,
    // and the generic error dialog is shown.
    private fun handleError(error: Throwable) {
        CheckoutSdk.instance.logError(error)
        view.onConfirm()
        clearDigits()
        showGenericError()
    }

    // Unlike handleError, this leaves the digits in place and shows an inline error instead of a
    // closing dialog.
    private fun onBiometricError(error: Throwable) {
        view.onConfirm()
        CheckoutSdk.instance.logError(error)
        view.showError(StringRes.biometricAuthError)
    }

    // super<SheetView> explicitly selects SheetView's implementation; the lifecycle overrides
    // below do the same.
    override fun handleBackPressed(): Boolean = super<SheetView>.handleBackPressed()

    override fun onViewReady() {
        view.showMerchantName(config.merchantInfo.merchantName)
        view.showOrderDescription(formattedAmount())
    }

    // Used both for the header and for the success dialog, so both show the same string built from
    // transactionInfo's amount and currency.
    private fun formattedAmount(): String {
        val transaction = session.getComponent().transactionInfo
        return CurrencyFormatter.instance.formatAmount(transaction.amount, transaction.currency)
    }

    // Pays with the entered digits as an InternalAuth PIN.
    override fun onComplete() {
        payWithInternalAuth(digits.toString())
    }

    // After the base reset, a positive attempts count such as 3 calls showErrorCode(3); a count of
    // 0, a negative one, or none at all calls showRetry.
    override fun resetVerification() {
        super.resetVerification()
        config.verificationInfo
            .attemptsLeft()
            ?.toInt()
            ?.takeIf { it > 0 }
            ?.let { remainingAttempts ->
                view.showErrorCode(remainingAttempts)
            } ?: view.showRetry()
    }

    override fun addDisposable(disposable: Disposable): Disposable = super<SheetView>.addDisposable(disposable)

    // Must be called before startBiometricAuth and before any DONE result if the biometric step in
    // confirmBiometric is wanted.
    fun setBiometricPresenter(presenter: BiometricAuthContract<BiometricPrompt.CryptoObject>) {
        biometricPresenter = presenter
    }

    override fun onDestroy() {
        super<SheetView>.onDestroy()
    }

    override fun onDestroyView() {
        super<SheetView>.onDestroyView()
        // The biometric presenter is told after SheetView's own onDestroyView has run.
        biometricPresenter?.onDestroyView()
    }

    override fun onPause() {
        super<SheetView>.onPause()
    }

    override fun onResume() {
        super<SheetView>.onResume()
    }

    override fun onStart() {
        super<SheetView>.onStart()
    }

    override fun onStop() {
        super<SheetView>.onStop()
    }

    // Uses this presenter's router, whereas the blocked-access dialog opens restore access through
    // the SDK router.
    override fun onRestoreAccessClick() {
        CheckoutSdk.instance
            .getAnalytics()
            .trackEvent(TypeWelleZaCheckoutItem.EventType.ACCESS_RESTORE)
        router.openRestoreAccess()
    }

    // Only onSucceeded is overridden: biometricPresenter turns the prompt result into a Single of
    // a PIN, which is paid with BiometricAuth, and an error in that Single goes to
    // onBiometricError.
    override fun startBiometricAuth(fragment: Fragment) {
        val callback = object : BiometricAuthenticator.AuthCallback<BiometricPrompt.CryptoObject, BiometricAuthenticator.ResultProvider<BiometricPrompt.CryptoObject>> {
            override fun onSucceeded(resultProvider: BiometricAuthenticator.ResultProvider<BiometricPrompt.CryptoObject>) {
                super.onSucceeded(resultProvider)
                val single = biometricPresenter?.observeResult(resultProvider)
                if (single != null) {
                    addDisposable(single.observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ pin -> payWithPin(pin) }) { error -> onBiometricError(error) })
                }
            }
        }
        biometricPresenter?.authenticate(fragment, callback)
    }

    // The one store for every subscription this presenter creates.
    override fun getDisposables(): CompositeDisposable = disposables
}

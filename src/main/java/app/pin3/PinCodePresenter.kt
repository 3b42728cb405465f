/*
 * Drives a PIN reset in steps. onResendRequested starts a resend countdown and requests an SMS
 * whose answer supplies requestId. onCodeEntered keeps a four-character code and verifies it
 * against that requestId. The new PIN is then typed twice: the first entry is held in state as
 * PinEntered, and the second is compared with it before confirmWithPin gets code, PIN and
 * requestId. Every Rx subscription goes into one CompositeDisposable, and subscribers receive
 * results on the main thread until onDestroyView disposes them.
 */
package app.pin3

import app.biometric.checkout.WalletPayFragment
import app.checkout.result.PinForgotResult
import app.checkout.result.StatusResult
import app.logging2.ErrorLogger
import app.pin2.PinEntered
import app.pin2.PinInputController
import app.pin2.PinNoOpVerifier
import app.pin2.PinState
import app.provider.ProviderHolder
import auth.base.CheckoutSdk
import auth.base.StringRes
import checkout.presenter.CheckoutInteractor
import com.vk.stat.scheme.TypeWelleZaCheckoutItem
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig
import navigation.PayRouter
import payment.Analytics
import ui.format2.DurationFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter for PIN reset flow:
 * 1. Request SMS code
 * 2. Verify SMS code
 * 3. Set new PIN
 */
class PinCodePresenter(
    view: PinCheckoutView,
    maxLength: Int,
    private val repository: CheckoutInteractor = ProviderHolder.getProvider(),
    config: WelleZaCheckoutConfig = CheckoutSdk.instance.getConfig(),
    private val router: PayRouter,
    private val analytics: Analytics = CheckoutSdk.instance.getAnalytics(),
) : PinInputController(
    view,
    maxLength,
    config.getVerificationInfo()
), PinCheckoutListener {

    companion object;

    private val view: PinCheckoutView = view

    // Timer for resend countdown
    private val resendTimer = ResendCountdown(repository.resendTimeout)
    /**
     * Holds the current countdown subscription so a failed SMS request can single it out; it is
     * null once removed.
     */
    private var smsSubscription: Disposable? = null
    private val disposables = CompositeDisposable()
    /**
     * PinNoOpVerifier.INSTANCE means no first PIN is held yet; PinEntered carries the first entry
     * for comparison with the repeat.
     */
    private var state: PinState = PinNoOpVerifier.INSTANCE

    // State for the current reset flow
    private var requestId: String? = null
    /**
     * Set before the requestId check in onCodeEntered, so a code typed before the SMS answer
     * arrives is kept but not verified.
     */
    private var smsCode: String? = null

    override fun onResendRequested() {
        start()
        view.showCodeInputMode()

        // The countdown is started before the request is sent; if the request fails,
        // handleSmsRequestError stops it.
        disposables.add(requestSmsCode())
    }

    override fun handleBackPressed(): Boolean {
        // With a first PIN held, back resets to first entry and returns false; with none held it
        // returns true and changes nothing.
        return if (state is PinEntered) {
            clearState()
            clearDigits()
            view.showPinSetup()
            false
        } else {
            true
        }
    }

    override fun onViewReady() {
        // Shows the whole resend timeout, formatted, as the timer text before any countdown tick
        // arrives.
        view.showCodeInput(
            DurationFormatter
                .instance
                .formatDuration(
                    repository.resendTimeout.toLong()
                )
        )
    }

    override fun onComplete() {
        when (state) {
            is PinEntered -> {
                val firstPin = (state as PinEntered).pin
                val repeatedPin = getDigits().toString()

                // On mismatch, both the digits and the held first PIN are dropped, so the next
                // completion counts as a new first entry.
                if (repeatedPin != firstPin) {
                    clearDigits()
                    view.showHint(StringRes.pinsMismatch)
                    view.showPinCreated()
                    clearState()
                } else {
                    // If the SMS code or requestId is missing, the method returns quietly, state
                    // stays PinEntered and nothing is sent.
                    val code = smsCode ?: return
                    val reqId = requestId ?: return
                    disposables.add(setNewPin(code = code, pin = repeatedPin, requestId = reqId))
                }
            }
            is PinNoOpVerifier -> {
                // First completion: the typed PIN becomes PinEntered and the digits are cleared so
                // the same input collects the repeat.
                val pin = getDigits().toString()
                setUnvalidatedPin(pin)
                view.showPinError()
                clearDigits()
            }
        }
    }

    override fun onCodeEntered(code: String) {
        // Only four-character codes go on; a three-digit partial entry returns without touching
        // smsCode.
        if (code.length != 4) return
        smsCode = code
        val reqId = requestId ?: return
        // Paired with view.onConfirm() in both verify handlers, which run on success and on error.
        view.onCancel()
        disposables.add(
            verifyCode(
                code,
                reqId
            )
        )
    }

    private fun start() {
        // Ticks are produced on the computation scheduler and delivered on the main thread; each
        // tick updates the timer text and completion offers resend.
        val disposable = resendTimer.countdownTicks()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { enableResend() }
            .subscribe(::showRemainingTime, ErrorLogger::log)
        startResendTimer(disposable)
    }

    private fun enableResend() {
        view.showResendAvailable()
    }

    private fun showRemainingTime(time: String) {
        view.setTimerText(time)
    }

    private fun startResendTimer(disposable: Disposable) {
        smsSubscription = disposable
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After dispose, the CompositeDisposable disposes anything added later at once, so
        // subscriptions made after this point are cancelled immediately.
        disposables.dispose()
    }

    private fun requestSmsCode(): Disposable {
        // The PinForgotResult carries forgotId, which becomes requestId for verification and for
        // the new-PIN call.
        return repository.loadCardsInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::handleSmsSent,
                ::handleSmsRequestError
            )
    }

    private fun verifyCode(code: String, requestId: String): Disposable {
        return repository.confirmForgotPin(code, requestId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::handleCodeVerified,
                ::handleVerifyError
            )
    }

    private fun setNewPin(code: String, pin: String, requestId: String): Disposable {
        return repository
            .confirmWithPin(code, pin, requestId)
            .doOnSubscribe { showLoading(it) }
            .doOnEvent { e: StatusResult?, t: Throwable? -> hideLoadingOnPinError(e, t) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::handleSetPinResult,
                ::handleSetNewPinFailed
            )
    }

    private fun handleSmsSent(result: PinForgotResult) {
        // The result is in the status store only while trackEvent runs and is cleared right after.
        analytics.getStatusStore().saveResult(result)
        analytics.trackEvent(TypeWelleZaCheckoutItem.EventType.SMS_SEND)

        analytics.getStatusStore().saveResult(null)

        if (result.isOk) {
            requestId = result.forgotId
        } else {
            view.showToast(StringRes.genericError)
        }
    }

    private fun handleSmsRequestError(error: Throwable) {
        view.showToast(StringRes.genericError)

        // CompositeDisposable.remove also disposes the countdown, so the timer stops and resend is
        // offered at once instead of after the timeout.
        smsSubscription?.let { subscription ->
            disposables.remove(subscription)
        }
        smsSubscription = null

        view.showResendAvailable()

        CheckoutSdk.instance.logError(error)
    }

    private fun handleCodeVerified(result: StatusResult) {
        view.onConfirm()
        // onConfirm runs in both branches; only an ok result moves the view on through
        // showCodeEntry.
        if (result.isOk) {
            view.showCodeEntry()
        } else {
            view.showToast(StringRes.wrongCode)
        }
    }

    private fun handleVerifyError(error: Throwable) {
        view.onConfirm()
        view.showToast(StringRes.genericError)
        CheckoutSdk.instance.logError(error)
    }

    private fun handleSetPinResult(result: StatusResult) {

        // Same store, track, clear order as in handleSmsSent.
        analytics.getStatusStore().saveResult(result)

        analytics.trackEvent(TypeWelleZaCheckoutItem.EventType.NEW_PIN)

        analytics.getStatusStore().saveResult(null)

        if (result.isOk) {
            // After a PIN change the wallet's pay screen asks for the new PIN
            router.navigate(WalletPayFragment.newInstance())
        } else {
            // State is not reset here, so the next completed entry is still compared with the
            // first PIN.
            clearDigits()
            view.showHint(StringRes.pinSetFailed)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun showLoading(d: Disposable) {
        view.onCancel()
    }

    private fun hideLoadingOnPinError(e: StatusResult?, t: Throwable?) {
        view.onConfirm()
    }

    private fun handleSetNewPinFailed(error: Throwable) {
        view.showToast(StringRes.genericError)
        CheckoutSdk.instance.logError(error)
    }

    private fun clearState() {
        state = PinNoOpVerifier.INSTANCE
    }

    private fun setUnvalidatedPin(pin: String) {
        state = PinEntered(
            pin
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}

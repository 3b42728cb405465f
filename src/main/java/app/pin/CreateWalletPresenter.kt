/*
 * Runs a two-stage PIN entry for a new wallet. The first completed entry is kept in a PinEntered
 * state, the second must match it, and a match sends the PIN to the checkout interactor for
 * verification. isCreating covers the span from subscribing to that request until it ends. A
 * success refreshes listeners through the shared event subject and routes to the methods screen.
 */
package app.pin

import app.checkout.result.StatusResult
import app.events.SharedSubject
import app.logging2.ErrorLogger
import app.pin2.PinEntered
import app.pin2.PinInputController
import app.pin2.PinNoOpVerifier
import app.pin2.PinState
import app.provider.ProviderHolder
import auth.base.CheckoutSdk
import checkout.presenter.CheckoutInteractor
import checkout2.CheckoutEvent
import checkout2.CheckoutMethodsFragment
import com.vk.core.extensions.RxExtKt
import com.vk.stat.scheme.TypeWelleZaCheckoutItem
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig
import navigation.PayRouter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CreateWalletPresenter @JvmOverloads constructor(
    private val view: PinView,
    maxLength: Int,
    private val repository: CheckoutInteractor = ProviderHolder.getProvider(),
    private val router: PayRouter = CheckoutSdk.instance.getRouter(),
    config: WelleZaCheckoutConfig = CheckoutSdk.instance.getConfig() ?: throw IllegalStateException()
) : PinInputController(view, maxLength, config.getVerificationInfo()), PinCallbacks {

    private val disposables = CompositeDisposable()

    private var state: PinState = PinNoOpVerifier.INSTANCE

    private var isCreating: Boolean = false

    override fun handleBackPressed(): Boolean {
        if (isCreating) {
            return false
        }
        // Back from the confirmation stage discards the first PIN and restarts entry rather than
        // leaving.
        if (state is PinEntered) {
            state = PinNoOpVerifier.INSTANCE
            clearDigits()
            view.hidePinTitle()
            return false
        }
        return true
    }

    override fun onComplete() {
        when (state) {
            is PinNoOpVerifier -> {
                view.showPinPrompt()
                state = PinEntered(getDigits().toString())
                clearDigits()
            }
            is PinEntered -> {
                // Example: "1234" then "1234" creates the wallet, while "1234" then "1243" clears
                // the input and restarts from the first stage.
                if (getDigits().toString() == (state as PinEntered).pin) {
                    val pin = (state as PinEntered).pin
                    createWallet(pin)
                } else {
                    clearDigits()
                    view.resetPinView()
                    state = PinNoOpVerifier.INSTANCE
                }
            }
        }
    }

    private fun createWallet(pin: String) {
        CheckoutSdk.instance.getAnalytics().trackEvent(TypeWelleZaCheckoutItem.EventType.NEW_WALLET_ACCEPT)
        view.onCancel()
        // isCreating stays true until success or error, so handleBackPressed returns false
        // meanwhile; the subscription is added to disposables so onDestroyView cancels it.
        repository.verifyPin(pin)
            .doOnSubscribe { isCreating = true }
            .doOnSuccess { view.onConfirm() }
            .doOnTerminate { isCreating = false }
            .subscribe(::handleCreateResult, ErrorLogger::log)
            .let { RxExtKt.addTo(it, disposables) }
    }

    private fun handleCreateResult(result: StatusResult) {
        if (result.isOk) {
            SharedSubject.getInstance().emit(CheckoutEvent.Refresh)
            router.navigate(CheckoutMethodsFragment.newInstance())
        } else {
            view.showMessage(result.status.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

}

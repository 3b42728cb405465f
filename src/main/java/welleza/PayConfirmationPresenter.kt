/*
 * Drives the pay confirmation screen. refresh loads the checkout's pay methods once and shows
 * them, addCard and retry open the pay-method screen, and onCardEntered pays with the entered
 * card. That payment ends either in the transaction status screen or in an error status dialog.
 * Each result is observed on the main thread before it touches the view or router, and every
 * subscription goes into one CompositeDisposable. onDestroyView clears it, so results arriving
 * after the view is gone are dropped.
 */
package welleza

import app.checkout.VkFullCardData
import app.checkout.result.PayResult
import app.provider.ProviderHolder
import auth.base.CheckoutSdk
import checkout.presenter.CheckoutInteractor
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import listing.BasePayMethodPresenter
import navigation.PayRouter
import payment.card.PayMethod
import payment.card.PayMethodData
import status.presenter.DialogFactory

/**
 * The pay confirmation screen's presenter: it lists the order, its pay method and the pay row; the pay
 * row opens the screen that pays with the method, the pay-method row offers the checkout's pay methods.
 */
class PayConfirmationPresenter(
        private val view: PayConfirmationView,
        payMethodData: PayMethod,
        private val repository2: CheckoutInteractor = ProviderHolder.getProvider(),
        private val router2: PayRouter = CheckoutSdk.instance.getRouter()
) : BasePayMethodPresenter<PayMethod, PayRouter>(
        view = view,
        payMethodData = payMethodData,
        repository = repository2,
        router = router2
), AdLoadListener {

    private val disposables = CompositeDisposable()

    override fun retry() {
        // Reopens whatever pay method the base presenter's payMethodState holds now.
        router2.openPayMethod(payMethodState.value)
    }

    override fun refresh() {
        // firstOrError takes only the first emission, so later updates of the pay methods don't
        // reach the view. A source that completes empty gives an error, which is only logged.
        disposables.add(
                repository2.payMethods.firstOrError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.showItems(it) }, { CheckoutSdk.instance.logError(it) })
        )
    }

    override fun addCard() {
        router2.openPayMethod(PayMethodData.newCard)
    }

    /** Pays with the card entered; a declined payment opens its transaction status. */
    override fun onCardEntered(card: VkCardForm.CardData) {
        val fullCardData = VkFullCardData(cvv = card.cvc, expirationDate = card.expireDate, pan = card.number, addCard = true)
        disposables.add(
                repository2.payByCard(fullCardData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPayResult, this::onPayFailed)
        )
    }

    override fun cancel() {
        router2.close()
    }

    private fun onPayResult(result: PayResult) {
        if (result.isOk()) {
            router2.openTransactionStatus(result.method, result.transactionId, view.getFragmentTag())
        } else {
            // A result that is not ok becomes an exception named after its status, so it takes the
            // same path as a transport error: it is logged and the error dialog is shown.
            onPayFailed(IllegalStateException(result.status.name))
        }
    }

    private fun onPayFailed(e: Throwable) {
        CheckoutSdk.instance.logError(e)
        // Without a context the failure is still logged, but no dialog is shown.
        val context = view.getContext() ?: return
        // The dialog's close action asks CheckoutSdk for its router at that moment rather than
        // using router2.
        router2.showStatus(DialogFactory.createErrorStatus(context) { CheckoutSdk.instance.getRouter().close() })
    }

    override fun onDestroyView() {
        super<AdLoadListener>.onDestroyView()
        // Cleared after the inherited teardown, so pending pay and load results can no longer
        // reach the view.
        disposables.clear()
    }

    /** The screen's card, add-card and cancel events. */
    interface Listener {
        fun onAddCardClick()

        fun onCardEntered(card: VkCardForm.CardData)

        fun onCancel()
    }
}

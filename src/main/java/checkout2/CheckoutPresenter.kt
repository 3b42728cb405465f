/*
 * Drives the checkout payment-method screen. It loads methods from CheckoutInteractor off the main
 * thread, adds the new-card entry, sorts them and hands them to the view, and routes taps to
 * analytics, the interactor and PayRouter. A RefreshEvent on SharedSubject re-runs the load;
 * subscribeToEvents listens for it and the error dialog's retry action emits it, so retry works
 * only after subscribeToEvents has been called. Load and delete subscriptions go to addDisposable,
 * while the event subscription is kept in paymentSubscription and disposed in onDestroy.
 */
package checkout2

import app.checkout.result.CardStatusResult
import app.events.SharedSubject
import app.logging.Logger2
import app.logging2.ErrorLogger
import app.util3.NetworkErrorsKt
import auth.base.CheckoutSdk
import auth.base.StringRes
import com.vk.stat.scheme.TypeWelleZaCheckoutItem
import status.presenter.DialogFactory
import flow.DataFlow
import checkout.presenter.CheckoutInteractor
import navigation.PayRouter
import navigation.ProgressRouter
import payment.card.OrderedPaymentItem
import payment.card.PayMethodData
import payment.card.CardPayMethod
import payment.card.CheckoutData
import status.presenter.StatusModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import payment.Analytics

class CheckoutPresenter(
    private val view: PhoneValidationView,
    private val repository: CheckoutInteractor,
    private val router: PayRouter,
    private val analytics: Analytics = CheckoutSdk.instance.getAnalytics()
) : CheckoutMethodsPresenter {
    // Posted to force a reload of the payment methods
    object RefreshEvent

    private var paymentSubscription: Disposable? = null
    private val disposables = CompositeDisposable()

    override fun onAddNewClicked() {
        analytics.trackEvent(TypeWelleZaCheckoutItem.EventType.ADD_NEW_PS)
        router.openPayMethod(PayMethodData.newCard)
    }

    /**
     * An error from the bus goes to ErrorLogger.log and, as with any Rx subscription, ends it, so
     * later RefreshEvents are not seen.
     */
    override fun subscribeToEvents() {
        paymentSubscription = SharedSubject.getInstance().asObservable()
            .ofType(RefreshEvent::class.java)
            .subscribe(::reloadOnEvent, ErrorLogger::log)
    }

    override fun onCreateWalletClicked() {
        analytics.trackEvent(TypeWelleZaCheckoutItem.EventType.CREATE_VK_PAY_WALLET)
        router.openWalletCreation()
    }

    private fun reloadOnEvent(event: RefreshEvent) {
        loadPaymentMethods(force = true)
    }

    /**
     * position is the index the view reported when delete was tapped. On success the view removes
     * that row; on failure it only shows delete_card_error.
     */
    private fun handleDeleteResult(position: Int, result: CardStatusResult) {
        if (!result.isOk()) {
            view.showMessage(StringRes.delete_card_error)
        } else {
            view.removeCard(result.getCardId(), position)
        }
    }

    private fun logError(error: Throwable) {
        Logger2.logError(error)
    }

    private fun showPaymentMethods(methods: List<OrderedPaymentItem>) {
        // Analytics gets the list without the new-card entry. The view gets it with
        // PayMethodData.newCard appended and the whole list sorted by OrderedPaymentItem's
        // ordering, so two saved methods show as three rows, and where newCard lands depends on
        // that ordering. Progress is hidden only when the router also implements ProgressRouter.
        analytics.state().setPayMethods(methods)

        (methods + listOf(PayMethodData.newCard)).sorted()
            .map(DataFlow.Companion::of)
            .let(view::showMethods)

        (router as? ProgressRouter)?.hideProgress()
    }

    /**
     * Used as the blocking dialog's callback: closes the SDK router and always returns false.
     */
    private fun clearCache(): Boolean {
        CheckoutSdk.instance.getRouter().close()
        return false
    }

    private fun showError(e: Throwable) {
        // Without a context, nothing is logged or shown.
        val context = view.context ?: return
        CheckoutSdk.instance.logError(e)

        // Retry action of the error dialog: asks for a reload through the event bus
        val action: () -> Unit = {
            CheckoutSdk.instance.getRouter().retry()
            SharedSubject.getInstance().emit(RefreshEvent)
        }

        // Tests the cause of e, not e itself, to choose the system-error dialog over the generic
        // one; both dialogs get the same retry action.
        val dialog: StatusModel = if (NetworkErrorsKt.isNetworkError(e.cause)) {
            DialogFactory.createSystemErrorStatus(context, action)
        } else {
            DialogFactory.createErrorStatus(context, action)
        }

        router.openBlockingStatus(dialog) { clearCache() }
    }

    override val isActive: Boolean
        get() = super.isActive

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun addDisposable(d: Disposable) {
        super.addDisposable(d)
    }

    override fun getDisposables(): CompositeDisposable {
        return disposables
    }

    /**
     * The selection is recorded in analytics before CHOOSE_PS is tracked, then stored in the
     * interactor before navigation.
     */
    override fun onPaymentMethodSelected(payMethodData: OrderedPaymentItem) {
        analytics.state().setSelectedPayMethod(payMethodData)
        analytics.trackEvent(TypeWelleZaCheckoutItem.EventType.CHOOSE_PS)

        repository.setPayMethod(payMethodData)
        router.openPayMethod(payMethodData)
    }

    /**
     * Interactor work and extractPayMethods run on the io scheduler; results and errors arrive on
     * the main thread, where showPaymentMethods and showError touch the view.
     */
    override fun loadPaymentMethods(force: Boolean) {
        repository.loadPayMethods(force)
            .subscribeOn(Schedulers.io())
            .map(::extractPayMethods)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showPaymentMethods, ::showError)
            .let(::addDisposable)
    }

    override fun deleteCard(card: OrderedPaymentItem, position: Int) {
        // Only CardPayMethod has a cardId. Other items are ignored with no message.
        if (card !is CardPayMethod) return

        // The card is set as the selection only around the DELETE_PS event and then cleared, so
        // analytics keeps no selected method after a delete.
        analytics.state().setSelectedPayMethod(card)
        analytics.trackEvent(TypeWelleZaCheckoutItem.EventType.DELETE_PS)
        analytics.state().setSelectedPayMethod(null)

        // No scheduler is set here, so handleDeleteResult runs on whichever thread the
        // interactor's stream emits on. Errors are only logged, and the row stays in place.
        repository.deleteCard(card.cardId)
            .subscribe({ handleDeleteResult(position, it) }, ::logError)
            .let(::addDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The event subscription is not in disposables, so it is released here.
        paymentSubscription?.dispose()
        paymentSubscription = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        private fun extractPayMethods(result: CheckoutData) = result.payMethods
    }
}

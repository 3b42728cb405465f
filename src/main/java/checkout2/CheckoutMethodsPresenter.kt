/*
 * Contract for the saved-cards presenter. Its default members tie liveness and teardown to the
 * single CompositeDisposable that an implementation supplies.
 */
package checkout2

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import payment.card.OrderedPaymentItem
import ui.lifecycle.Presenter

/**
 * The presenter of the saved-cards screen; its subscriptions end when the screen is destroyed.
 */
interface CheckoutMethodsPresenter : Presenter {
    val isActive: Boolean
        get() = !getDisposables().isDisposed

    /**
     * Must return the same instance on every call. Otherwise isActive and onDestroy would check a
     * different composite than the one addDisposable filled.
     */
    fun getDisposables(): CompositeDisposable

    fun addDisposable(d: Disposable) {
        // Once onDestroy has disposed the composite, RxJava disposes any subscription added here
        // at once.
        getDisposables().add(d)
    }

    override fun onDestroy() {
        getDisposables().dispose()
    }

    fun onAddNewClicked()

    fun subscribeToEvents()

    fun onCreateWalletClicked()

    fun onPaymentMethodSelected(payMethodData: OrderedPaymentItem)

    fun loadPaymentMethods(force: Boolean = false)

    fun deleteCard(card: OrderedPaymentItem, position: Int)
}

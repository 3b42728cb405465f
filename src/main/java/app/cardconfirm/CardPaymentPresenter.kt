/*
 * Drives a card payment confirmation. retry binds the card through the checkout interactor, and
 * the single result goes to one of four places: a success status that finishes after a delay, a
 * transaction-status screen, a toast or an error dialog. The loading indicator is shown on
 * subscribe and hidden on every outcome. All subscriptions, including the delayed finish, sit in
 * one CompositeDisposable that is cleared when the view is destroyed.
 */
package app.cardconfirm

import app.checkout.result.PayResult
import app.logging2.ErrorLogger
import app.provider.ProviderHolder
import app.ui.icon.ButtonModel
import app.ui.icon.ButtonStyle
import app.ui.icon.TextModel
import auth.base.CheckoutSdk
import auth.base.StringRes
import checkout.presenter.CheckoutInteractor
import listing.BasePayMethodPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import payment.card.CardPayMethod
import responses.Status2
import navigation.PayRouter
import status.presenter.DialogFactory
import status.presenter.StatusModel
import ui.format2.CurrencyFormatter
import java.util.concurrent.TimeUnit

class CardPaymentPresenter(
    private val confirmationView: CardConfirmationView,
    private val payMethodData: CardPayMethod,
    private val interactor: CheckoutInteractor = ProviderHolder.getProvider(),
    private val payRouter: PayRouter
) : BasePayMethodPresenter<CardPayMethod, PayRouter>(
    view = confirmationView,
    payMethodData = payMethodData,
    repository = interactor,
    router = payRouter
), CardConfirmationPresenter {


    /**
     * Results are observed on the main thread, so every handler below can touch the view and
     * router directly.
     */
    override fun retry() {
        disposables.add(
            interactor.bindCard(payMethodData.cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    confirmationView.showLoading()
                }
                .doOnEvent { t1: PayResult?, t2: Throwable? ->
                    this.handleError(
                        t1,
                        t2
                    )
                }
                .subscribe(
                    this::handleStatus,
                    this::handleFailure
                )
        );
    }

    /**
     * Holds both the bind request and the delayed-finish timer. clear() cancels both but leaves
     * the container usable for a later retry.
     */
    private val disposables = CompositeDisposable();

    override fun onDestroyView() {
        super<CardConfirmationPresenter>.onDestroyView()
        // Clearing here cancels a pending timer, so payRouter.finish() is not called once the view
        // is gone.
        disposables.clear()
    }

    private fun handleStatus(result: PayResult) {
        if (!result.isOk()) {
            // A result that is not ok only shows its status name and does not navigate, so the
            // user stays on this screen.
            confirmationView.showToast(result.status.name)
            return
        } else {
            if (result.transactionStatus == Status2.StatusCode.DONE) {
                val s =
                    CurrencyFormatter.instance.formatAmount(
                        interactor.transactionAmount,
                        interactor.transactionInfo.currency
                    )
                // Without a context, the button and subtitle texts fall back to empty strings. The
                // button closes the whole SDK router, not only payRouter.
                val button = ButtonModel(
                    ButtonStyle.PRIMARY,
                    confirmationView.context?.getString(StringRes.paymentSuccessButton) ?: "",
                    { CheckoutSdk.instance.getRouter().close() }
                )
                val modelType = TextModel(
                    s,
                    confirmationView.context?.getString(StringRes.paymentSuccessSubtitle) ?: ""
                )
                payRouter.showStatus(
                    StatusModel(
                        modelType,
                        button
                    )
                )
                // The success status stays on screen for 2 seconds before payRouter.finish().
                scheduleRouterNavigation()
            } else {
                // Any ok result that is not DONE goes to the transaction-status screen, tagged
                // with the fragment's tag.
                payRouter.openTransactionStatus(result.method, result.transactionId, CardConfirmationFragment.tag)
            }
        }
    }

    private fun scheduleRouterNavigation() {
        disposables.add(
            Observable.timer(2L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::navigateAfterDelay)
        );
    }

    private fun navigateAfterDelay(l: Long) {
        payRouter.finish()
    }

    private fun handleFailure(e: Throwable) {
        ErrorLogger.logError(e)
        // With no context the error is only logged, and no dialog appears.
        val res = confirmationView.context ?: return
        payRouter.showStatus(
            DialogFactory.createErrorStatus(
                res, { CheckoutSdk.instance.getRouter().close() }
            )
        )

    }

    private fun handleError(result: PayResult?, throwable: Throwable?) {
        confirmationView.hideLoading()
    }

    override fun handleBackPressed(): Boolean {
        return true
    }
}

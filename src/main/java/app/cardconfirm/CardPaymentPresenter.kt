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
import payment.card.PayMethodData2
import paystatus.Transaction
import navigation.PayRouter
import status.presenter.DialogFactory
import status.presenter.StatusModel
import u00.m_2
import ui.format2.CurrencyFormatter
import java.util.concurrent.TimeUnit

class CardPaymentPresenter(
    private val view2: CardConfirmationView,
    private val payMethodData: PayMethodData2,
    private val repository2: CheckoutInteractor = ProviderHolder.provider,
    private val router2: PayRouter
) : BasePayMethodPresenter<PayMethodData2, PayRouter>(
    view = view2,
    payMethodData = payMethodData,
    repository = repository2,
    router = router2
), CardConfirmationPresenter {


    /**
     * Starts the card payment for the card id. The subscription is kept in disposables so it ends
     * with the view.
     */
    override fun clear() {
        disposables.b(
            repository2.payByCard(payMethodData.getCardId())
                .x(t00.b_2.e())
                .n {
                    view2.showLoading()
                }
                .m { t1: PayResult?, t2: Throwable? ->
                    this.handleError(
                        t1,
                        t2
                    )
                }
                .D(
                    this::handleStatus,
                    this::handleFailure
                )
        );
    }

    /**
     * Holds the payment and delayed-navigation subscriptions. onDestroyView calls e() on it after
     * the base teardown.
     */
    private val disposables = v00.b_2();

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.e()
    }

    private fun handleStatus(result: PayResult) {
        // A failed result only shows its status name as a toast. Nothing is navigated.
        if (!result.isOk()) {
            view2.showToast(result.status.name)
            return
        } else {
            if (result.transactionStatus == Transaction.Status.DONE) {
                val s =
                    CurrencyFormatter.instance.formatAmount(
                        repository2.transactionAmount,
                        repository2.transactionStatus
                    )
                val button = ButtonModel(
                    ButtonStyle.PRIMARY,
                    view2.context?.getString(StringRes.paymentSuccessButton) ?: "",
                    { CheckoutSdk.instance.getRouter().close() }
                )
                val modelType = TextModel(
                    s,
                    view2.context?.getString(StringRes.paymentSuccessSubtitle) ?: ""
                )
                router2.showStatus(
                    StatusModel(
                        modelType,
                        button
                    )
                )
                // The success status stays on screen for 2 seconds before router2.finish().
                scheduleRouterNavigation()
            } else {
                // Any status other than DONE opens the transaction status screen, tagged with this
                // fragment.
                router2.openTransactionStatus(result.method, result.transactionId, CardConfirmationFragment.tag)
            }
        }
    }

    private fun scheduleRouterNavigation() {
        disposables.b(
            m_2.q0(2L, TimeUnit.SECONDS)
                .i0(this::navigateAfterDelay)
        );
    }

    /**
     * The tick value is ignored.
     */
    private fun navigateAfterDelay(l: Long) {
        router2.finish()
    }

    private fun handleFailure(e: Throwable) {
        ErrorLogger.logError(e)
        // Without a context the error is only logged and no dialog is shown.
        val res = view2.context ?: return
        router2.showStatus(
            DialogFactory.createErrorStatus(
                res, { CheckoutSdk.instance.getRouter().close() }
            )
        )

    }

    private fun handleError(result: PayResult?, throwable: Throwable?) {
        view2.hideLoading()
    }

    /**
     * Always true, so the fragment's isAvailable is always true once a presenter exists.
     */
    override fun handleBackPressed(): Boolean {
        return true
    }
}

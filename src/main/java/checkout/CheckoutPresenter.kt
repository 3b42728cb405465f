/*
 * Polls a transaction's status once the presenter initializes and turns each result into a screen:
 * a success status with the formatted amount that closes the flow after a short delay, a hand-off
 * to 3-D Secure, or a failed-payment dialog. It owns two disposables, the status subscription and
 * the close timer, and releases both in onDestroyView. Any status code other than the three
 * handled ones gets no action.
 */
package checkout

import app.checkout.result.TransactionResult
import app.provider.ProviderHolder
import app.ui.icon.ButtonModel
import app.ui.icon.ButtonStyle
import app.ui.icon.TextModel
import auth.base.CheckoutSdk
import auth.base.StringRes
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import navigation.PayRouter
import payment.threeds.PaymentData3DS
import miretro.ThreeDsLauncher
import status.presenter.DialogFactory
import status.presenter.StatusModel
import responses.Status2.StatusCode
import ui.format2.CurrencyFormatter
import java.util.concurrent.TimeUnit

internal class CheckoutPresenter(
    private val view: CheckoutView,
    private val method: CheckoutTokenType,
    private val transactionId: String,
    private val errorMessage: String?,
    private val router: PayRouter = CheckoutSdk.instance.getRouter()
) : PresenterLifecycle {

    private var statusDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null

    override fun onInit() {
        // The subscription is kept so that onDestroyView and the 3-D Secure branch can cancel
        // polling. Stream errors go to handleError rather than handleStatus.
        statusDisposable = TransactionStatusRepository.fetchStatus(method, transactionId)
            .subscribe({ status -> handleStatus(status) }, { e -> handleError(e) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the timer stops a pending router.finish() from firing after the view is gone.
        timerDisposable?.dispose()
        statusDisposable?.dispose()
    }

    private fun handleStatus(result: TransactionResult) {
        when (result.transactionStatus) {
            StatusCode.DONE -> {
                val currency = ProviderHolder.provider.currency()
                val amount = CurrencyFormatter.format(ProviderHolder.provider.amount(), currency)
                // Without a context the message and button text become empty strings and the
                // success screen is still shown, unlike the FAILED branch, which returns.
                val message = view.context?.getString(StringRes.checkoutSuccessText).orEmpty()
                val btnText = view.context?.getString(StringRes.checkoutSuccessButton).orEmpty()
                val statusModel = StatusModel(
                    textModel = TextModel(amount, message),
                    buttonModel = ButtonModel(ButtonStyle.PRIMARY, btnText, ButtonAction)
                )

                router.showStatus(statusModel)
                // The flow closes CLOSE_AFTER seconds, that is 2, after the success screen
                // appears.
                scheduleTimer()
            }
            StatusCode.ENROLLED_3DS -> {
                // Polling stops before the hand-off, so no further status results reach this
                // presenter. ThreeDsResultHandler receives this presenter.
                statusDisposable?.dispose()

                val data = PaymentData3DS(transactionId, method)
                ThreeDsLauncher.launch(result, data, ThreeDsResultHandler(this))
            }
            StatusCode.FAILED -> {
                // The failed dialog needs a context, so without one the branch returns and nothing
                // is shown.
                val context = this.view.context ?: return
                val statusModel = DialogFactory.createFailedStatus(context, FailedPaymentInfo(errorMessage))
                router.showStatus(statusModel)
            }
            else -> {
            }
        }
    }

    private fun scheduleTimer() {
        // The timer emits once after CLOSE_AFTER seconds, and router.finish() then closes the
        // flow.
        timerDisposable = Observable
            .timer(CLOSE_AFTER, TimeUnit.SECONDS)
            .subscribe { router.finish() }
    }

    /**
     * Errors are reported and the failed status is shown. The failed stream does not poll again.
     */
    private fun handleError(e: Throwable) {
        // The error is logged before the context check, so it is recorded even when no dialog can
        // be shown.
        CheckoutSdk.instance.logError(e)
        val context = this.view.context ?: return
        val statusModel = DialogFactory.createFailedStatus(context, FailedPaymentInfo(errorMessage))
        router.showStatus(statusModel)
    }

    companion object {
        private const val CLOSE_AFTER = 2L
    }
}

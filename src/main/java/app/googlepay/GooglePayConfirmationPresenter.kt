/*
 * Runs a Google Pay payment. The first resume subscribes to GooglePayTransactionEvent on the
 * shared event stream and asks the view to launch Google Pay with the transaction amount, RUB and
 * the merchant info from the checkout config. On RESULT_OK, a token from the payment JSON is sent
 * through payByToken, and the result opens either the transaction status or an error status. Every
 * subscription goes into one CompositeDisposable. onDestroyView clears it and resets
 * googlePayStarted, so the next resume launches again.
 */
package app.googlepay

import android.app.Activity
import app.events.SharedSubject
import app.logging.Logger2
import app.provider.ProviderHolder
import app.checkout.result.PayResult
import app.webapp.GooglePayMerchantInfo
import app.webapp.GooglePayTransactionRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import auth.base.CheckoutSdk
import checkout.presenter.CheckoutInteractor
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import navigation.PayRouter
import responses.ErrorResponse
import listadapter.Item
import checkout.items.ChangePayMethodItem
import checkout.items.DividerItem
import listing.BasePayMethodPresenter
import org.json.JSONObject
import payment.card.CardPayMethod
import status.presenter.DialogFactory

class GooglePayConfirmationPresenter(
    private val view: GooglePayPresenter,
    payMethodData: CardPayMethod,
    private val router: PayRouter,
    private val repository: CheckoutInteractor = ProviderHolder.getProvider()
) : BasePayMethodPresenter<CardPayMethod,
        PayRouter>(view, payMethodData, repository, router), GooglePayView {
    private val disposables = CompositeDisposable()

    /**
     * Set on the first launch and reset only in onDestroyView. It stops onResume from launching
     * again after Google Pay returns, and it stops retry from adding a second event subscription.
     */
    private var googlePayStarted = false

    override fun getExtraItems(): Array<Item> = arrayOf(DividerItem.instance)
    /**
     * Ignores the visible argument and uses the checkout config's canChangePayMethod instead.
     */
    override fun createChangePayMethodItem(visible: Boolean): ChangePayMethodItem =
        super.createChangePayMethodItem(CheckoutSdk.instance.getConfig().canChangePayMethod())

    override fun onDestroyView() {
        // clear disposes the current subscriptions but leaves the container usable for later ones.
        disposables.clear()
        googlePayStarted = false
    }

    override fun onResume() {
        // Runs on the first resume of the view only.
        if (!googlePayStarted) {
            startGooglePay()
        }
    }

    /** The pay row asks Google Pay again. */
    override fun retry() {
        // Because googlePayStarted is already true, retry reuses the existing subscription and
        // only sends a new request.
        startGooglePay()
    }

    private fun startGooglePay() {
        val transactionAmount = repository.getTransactionAmount()
        val logger = Logger2
        val googlePayTransactionEventObservable =
            SharedSubject.getInstance().asObservable().ofType(
                GooglePayTransactionEvent::class.java
            )
        if (!googlePayStarted) {
            googlePayStarted = true
            // An error on this stream is logged and ends the subscription, after which results are
            // no longer handled until the view is recreated.
            val subscribe: Disposable = googlePayTransactionEventObservable.subscribe(
                { handleActivityResult(it) },
                { th -> logger.logError(th) }
            )
            disposables.add(subscribe)
        }
        val merchantInfo = repository.getCheckoutConfig().merchantInfo
        val googlePayMerchantInfo =
            GooglePayMerchantInfo(merchantInfo.merchantId, merchantInfo.merchantName)
        val googlePayTransactionRequest =
            GooglePayTransactionRequest(transactionAmount, "RUB", googlePayMerchantInfo)
        view.showPaymentResult(googlePayTransactionRequest)
    }

    private fun handleActivityResult(event: GooglePayTransactionEvent) {
        val intent = event.data
        // Any other result code, such as RESULT_CANCELED, falls through to the empty branch and
        // does nothing.
        when (event.resultCode) {
            Activity.RESULT_OK -> if (intent != null) {
                val paymentData = PaymentData.getFromIntent(intent)
                if (paymentData != null) {
                    val jsonData = paymentData.toJson()
                    // The token is read from paymentMethodData.tokenizationData.token. A missing
                    // key makes JSONObject throw JSONException instead of sending a token.
                    val billingAddress =
                        JSONObject(jsonData).getJSONObject("paymentMethodData")
                            .getJSONObject("tokenizationData")
                    val token = billingAddress.getString("token")
                    sendPaymentToken(token)
                }
            }

            AutoResolveHelper.RESULT_ERROR -> {
                val result: Status? = AutoResolveHelper.getStatusFromIntent(intent)
                if (result != null) {
                    // A status with no message is not logged.
                    result.statusMessage?.let { CheckoutSdk.instance.logMessage(it) }
                }
                // The error status is shown only while the view still has a context.
                val context = view.getContext()
                if (context != null) {
                    val status = DialogFactory.createErrorStatus(context, PaymentCleanupA.INSTANCE)
                    router.showStatus(status)
                }
            }

            else -> {}
        }
    }

    /**
     * A failure with ERR_SYSTEM shows a generic error status, and any other failure shows a
     * payment error status. Each one uses a different cleanup object and shows nothing if the view
     * has no context. Success opens the transaction status with the fragment's tag.
     */
    private fun handlePaymentResult(result: PayResult) {
        if (!result.isOk) {
            when (result.status) {
                ErrorResponse.ErrorCode.ERR_SYSTEM -> {
                    val context = view.getContext()
                    if (context != null) {
                        val status =
                            DialogFactory.createErrorStatus(context, PaymentCleanupB.INSTANCE)
                        router.showStatus(status)
                    }
                    return
                }

                else -> {
                    val context = view.getContext()
                    if (context != null) {
                        val status =
                            DialogFactory.createPaymentErrorStatus(context, PaymentCleanupC.INSTANCE)
                        router.showStatus(status)

                    }
                    return
                }
            }
        } else {
            router.openTransactionStatus(result.method, result.transactionId, GooglePayConfirmationFragment.TAG)
        }
    }

    private fun sendPaymentToken(token: String) {
        val checkoutSdk = CheckoutSdk.instance
        // Results are observed on the main thread because handlePaymentResult drives the router. A
        // request error is only logged, and no status is shown.
        disposables.add(repository.payByToken(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handlePaymentResult(it) },
                { th -> checkoutSdk.logError(th) }
            ))
    }
}

/*
 * Hosts the Google Pay confirmation step: it creates a GooglePayConfirmationPresenter with the SDK
 * router, and the presenter calls showPaymentResult to launch GooglePayInternalActivity.
 */
package app.googlepay

import android.content.Intent
import app.webapp.GooglePayTransactionRequest
import auth.base.CheckoutSdk
import com.vk.superapp.welleza.checkout.feature.confirmation.googlepay.GooglePayInternalActivity
import listing.BaseFragment
import payment.card.CardPayMethod

class GooglePayConfirmationFragment : BaseFragment<CardPayMethod, GooglePayView>(), GooglePayPresenter {
    override fun createPresenter(payMethodData: CardPayMethod): GooglePayView =
        GooglePayConfirmationPresenter(this, payMethodData, CheckoutSdk.instance.getRouter())

    override fun getFragmentTag(): String = TAG
    override fun showPaymentResult(googlePayTransactionRequest: GooglePayTransactionRequest) {
        val intent = Intent(
            requireContext(),
            GooglePayInternalActivity::class.java
        ).putExtra("google_pay_transaction_request", googlePayTransactionRequest)
        startActivity(intent)
    }

    companion object {
        /**
         * The presenter passes this tag to the router when it opens the transaction status.
         */
        val TAG: String = "GooglePayConfirmationFragment"
    }
}

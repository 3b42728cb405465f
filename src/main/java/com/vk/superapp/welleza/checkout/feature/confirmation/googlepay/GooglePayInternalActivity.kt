/*
 * Starts a Google Pay payment from a request passed in its intent. It then sends the result to
 * listeners as a GooglePayTransactionEvent on SharedSubject and closes.
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.googlepay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.superapp.api.AppServices
import auth.base.StringIds
import app.webapp.GooglePayTransactionRequest
import app.events.SharedSubject
import app.googlepay.GooglePayTransactionEvent

internal class GooglePayInternalActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks a string id as the theme based on whether the app theme is dark, and applies it
        // before the payment flow starts.
        val theme = if (AppServices.getTheme().isDark()) StringIds.errorText else StringIds.successText
        setTheme(theme)
        // Throws if the extra is missing or of another type.
        val googlePayTransactionRequest = intent.getSerializableExtra(GOOGLE_PAY_TRANSACTION_REQUEST) as GooglePayTransactionRequest
        AppServices.getGooglePayTransactions().requestPayment(googlePayTransactionRequest, this, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are not forwarded and do not close the activity.
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            SharedSubject.getInstance().emit(GooglePayTransactionEvent(data, resultCode))
            finish()
        }
    }

    companion object {
        /**
         * The same code is passed to requestPayment and checked in onActivityResult, so both must
         * use this one value.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 0xc9a1
        private const val GOOGLE_PAY_TRANSACTION_REQUEST = "google_pay_transaction_request"
    }
}

package app.superapp.api;

import android.app.Activity;

import app.webapp.GooglePayTransactionRequest;

/**
 * Google Pay transactions as the kit sees it (the kit's payment slot).
 */
public interface GooglePayTransactionsBridge {

    /** Asks for the payment; the outcome reaches the activity's onActivityResult with requestCode. */
    void requestPayment(GooglePayTransactionRequest request, Activity activity, int requestCode);
}

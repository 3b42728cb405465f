/*
 * Presenter over a GooglePayView that adds one call for showing the outcome of a transaction
 * request.
 */
package app.googlepay;

import app.webapp.GooglePayTransactionRequest;

import listing.TrackListPresenter;

public interface GooglePayPresenter extends TrackListPresenter<GooglePayView> {
    void showPaymentResult(GooglePayTransactionRequest request);
}

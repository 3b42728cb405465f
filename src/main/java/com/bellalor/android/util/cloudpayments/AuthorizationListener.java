package com.bellalor.android.util.cloudpayments;

/**
 * Receives the progress and the outcome of a 3-D Secure authorization shown in a
 * {@link D3SView}.
 */
public interface AuthorizationListener {

    void onAuthorizationStarted(D3SView d3SView);

    void onLoadingProgressChanged(int newProgress);

    void onAuthorizationCompleted(String transactionId);

    /**
     * @param reasonCode   the transaction id the result page reported
     * @param errorMessage the message for the user
     */
    void onAuthorizationFailed(String reasonCode, String errorMessage);

    void onPageLoadingError(int errorCode, String description, String failingUrl);
}

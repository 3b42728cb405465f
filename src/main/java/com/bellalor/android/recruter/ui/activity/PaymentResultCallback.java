/*
 * Forwards a successful Response2 for a PaymentActivity to the static
 * PaymentActivity.forwardPaymentState, with no extra data bound, and lets RequestCallbacks handle
 * progress display, cancellation and errors.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class PaymentResultCallback implements RequestRunner.ResponseListener {
    /**
     * The activity is the only state; it is final and given to forwardPaymentState on success.
     */
    public final PaymentActivity activity;

    public PaymentResultCallback(PaymentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        PaymentActivity.forwardPaymentState(activity, response2);
    }
    @Override
    public void showProgress(Object tag, boolean isBackground) {
        RequestCallbacks.showProgressDefault(this, tag, isBackground);
    }
    @Override
    public void hideProgress(Object tag, boolean isBackground) {
        RequestCallbacks.hideProgressDefault(this, tag, isBackground);
    }
    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResponse, Call call) {
        // Errors bypass the activity; RequestCallbacks.onError receives this listener, the error
        // result and the Call.
        RequestCallbacks.onError(this, errorResponse, call);
    }
}

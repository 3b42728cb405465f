/*
 * Payment listener whose successful Response2 is routed to PaymentActivity.forwardPaidActions with
 * the stored activity. Progress display, failure and the cancel check all go to the shared
 * RequestCallbacks defaults, receiving this instance.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class PaymentPaidActionsCallback implements RequestRunner.ResponseListener {
    /**
     * Captured at construction and passed unchanged to the static forwarder.
     */
    public final PaymentActivity activity;

    public PaymentPaidActionsCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress(Object obj, boolean flag) {
        RequestCallbacks.showProgressDefault(this, obj, flag);
    }

    @Override
    public void hideProgress(Object obj, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, obj, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // This is the only method that differs from the other PaymentActivity listeners; here the
        // success target is forwardPaidActions.
        PaymentActivity.forwardPaidActions(this.activity, response);
    }
}

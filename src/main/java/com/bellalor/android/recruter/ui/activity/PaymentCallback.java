/*
 * Listener for a PaymentActivity request. Progress, failure and cancellation go through
 * RequestCallbacks with this listener as the key. A successful Response2 is forwarded, with the
 * captured activity, to PaymentActivity.forwardCompanyOrder.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class PaymentCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only state; it is final, so the listener always reports to the activity it was
     * created for.
     */
    public final PaymentActivity activity;

    public PaymentCallback(PaymentActivity activity) {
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
        // Of the four payment listeners, this is the one whose success path is
        // forwardCompanyOrder.
        PaymentActivity.forwardCompanyOrder(this.activity, response);
    }
}

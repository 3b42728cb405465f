/*
 * One of four PaymentActivity listeners in this package that differ only in their success target.
 * Progress, failure and cancellation use the RequestCallbacks defaults. A successful Response2
 * goes to PaymentActivity.forwardBonusOrder.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class PaymentBonusOrderCallback implements RequestRunner.ResponseListener {
    /**
     * This is the single captured reference, handed as the first argument to the static forwarder.
     */
    public final PaymentActivity activity;

    public PaymentBonusOrderCallback(PaymentActivity activity) {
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
        // Swapping this target for forwardCompanyOrder, forwardPaidActions or forwardReload would
        // turn it into one of the sibling payment listeners.
        PaymentActivity.forwardBonusOrder(this.activity, response);
    }
}

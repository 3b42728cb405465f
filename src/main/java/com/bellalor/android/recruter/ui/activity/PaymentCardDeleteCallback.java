/*
 * Binds a PaymentActivity and one RecruiterBankCard, so that a successful Response2 reaches the
 * static PaymentActivity.forwardCardPayment together with that card; every other listener event is
 * delegated to RequestCallbacks with its arguments unchanged.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterBankCard;

import retrofit2.Call;

public final class PaymentCardDeleteCallback implements RequestRunner.ResponseListener {
    public final PaymentActivity activity;
    /**
     * Captured at construction and passed, with the activity, to forwardCardPayment; nothing here
     * checks it, so a null is passed on as is.
     */
    public final RecruiterBankCard bankCard;

    public PaymentCardDeleteCallback(PaymentActivity activity, RecruiterBankCard bankCard) {
        this.activity = activity;
        this.bankCard = bankCard;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        PaymentActivity.forwardCardPayment(activity, bankCard, response2);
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
        // Failures do not reach PaymentActivity through this class; RequestCallbacks.onError gets
        // this listener, the error result and the Call.
        RequestCallbacks.onError(this, errorResponse, call);
    }
}

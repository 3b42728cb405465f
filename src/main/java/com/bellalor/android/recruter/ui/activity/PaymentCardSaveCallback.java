/*
 * Pairs a PaymentActivity with one RecruiterBankCard and, on success, calls the static
 * PaymentActivity.forwardCardDeletion with both and the Response2; progress, cancellation and
 * failure are left to the RequestCallbacks defaults.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterBankCard;

import retrofit2.Call;

public final class PaymentCardSaveCallback implements RequestRunner.ResponseListener {
    public final PaymentActivity activity;
    public final RecruiterBankCard bankCard;

    public PaymentCardSaveCallback(PaymentActivity activity, RecruiterBankCard bankCard) {
        this.activity = activity;
        // Both fields are final, so an instance serves one activity and one card for its whole
        // life.
        this.bankCard = bankCard;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        PaymentActivity.forwardCardDeletion(activity, bankCard, response2);
    }
    @Override
    public void showProgress(Object tag, boolean isBackground) {
        // The tag and background flag from the runner pass through untouched, so the default
        // helper alone decides how progress is shown.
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
        RequestCallbacks.onError(this, errorResponse, call);
    }
}

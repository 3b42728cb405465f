/*
 * Listener for a RecruiterVasConstructorActivity request whose success reaches confirmPaymentFrom.
 * Progress, failure and cancellation are handled by the RequestCallbacks defaults with this
 * listener, the same as in the other constructor listeners.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VasConstructorPaymentConfirmCallback implements RequestRunner.ResponseListener {
    /**
     * This is captured at construction and never reassigned, so the confirmation always reaches
     * the activity that created the listener.
     */
    public final RecruiterVasConstructorActivity activity;

    public VasConstructorPaymentConfirmCallback(RecruiterVasConstructorActivity activity) {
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
        // The activity goes first and the response second, matching the static handler's argument
        // order.
        RecruiterVasConstructorActivity.confirmPaymentFrom(this.activity, response);
    }
}

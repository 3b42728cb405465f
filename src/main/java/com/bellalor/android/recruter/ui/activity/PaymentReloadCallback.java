/*
 * Listener for a PaymentActivity request whose success is passed to PaymentActivity.forwardReload.
 * Progress, failure and cancellation rely on the RequestCallbacks defaults, each called with this
 * listener.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class PaymentReloadCallback implements RequestRunner.ResponseListener {
    /**
     * The static forwarder receives this reference as its first argument, since it has no activity
     * instance of its own.
     */
    public final PaymentActivity activity;

    public PaymentReloadCallback(PaymentActivity activity) {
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
        // The success target is forwardReload, which sets this listener apart from the other
        // payment listeners.
        PaymentActivity.forwardReload(this.activity, response);
    }
}

/*
 * Listener for a RecruiterVasConstructorActivity request whose success reaches applyVasPricesFrom.
 * Progress, failure and cancellation use the RequestCallbacks defaults with this listener as the
 * argument. Unlike VasConstructorIntPairCallback, it forwards no extra values.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VasConstructorVasPricesCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only state; it is final and is passed first to applyVasPricesFrom.
     */
    public final RecruiterVasConstructorActivity activity;

    public VasConstructorVasPricesCallback(RecruiterVasConstructorActivity activity) {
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
        // Only the activity and the response are forwarded, with no stored ints.
        RecruiterVasConstructorActivity.applyVasPricesFrom(this.activity, response);
    }
}

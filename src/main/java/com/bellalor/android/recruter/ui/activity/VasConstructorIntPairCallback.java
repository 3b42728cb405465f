/*
 * RecruiterVasConstructorActivity listener that also stores two ints given at construction.
 * Progress, failure and cancellation use the RequestCallbacks defaults. On success the ints go, in
 * order, with the activity and the Response2, to reloadVasPricesFrom.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VasConstructorIntPairCallback implements RequestRunner.ResponseListener {
    public final RecruiterVasConstructorActivity activity;
    /**
     * This stores the constructor's firstVal; it always comes before secondValue in the forwarded
     * call.
     */
    public final int firstValue;
    public final int secondValue;

    public VasConstructorIntPairCallback(RecruiterVasConstructorActivity activity, int firstVal, int secondVal) {
        this.activity = activity;
        this.firstValue = firstVal;
        this.secondValue = secondVal;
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
        // The order is kept as given: a listener built with (act, 3, 7) calls
        // reloadVasPricesFrom(act, 3, 7, response).
        RecruiterVasConstructorActivity.reloadVasPricesFrom(this.activity, this.firstValue, this.secondValue, response);
    }
}

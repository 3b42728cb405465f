/*
 * RecruiterVasConstructorActivity listener that stores two ints and a Response2 taken at
 * construction. Progress, failure and cancellation go to RequestCallbacks. On success the stored
 * values and the newly arrived Response2 are all forwarded to showContactsSectionFrom.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VasConstructorIntPairResultCallback implements RequestRunner.ResponseListener {
    public final RecruiterVasConstructorActivity activity;
    public final int firstInt;
    /**
     * This is a response captured when the listener is built, distinct from the one onSuccess
     * later receives; both reach the handler.
     */
    public final RequestRunner.Response2 result;
    public final int secondInt;

    /**
     * The parameter order is activity, firstInt, secondInt, result, which differs from the order
     * the fields are declared in.
     */
    public VasConstructorIntPairResultCallback(RecruiterVasConstructorActivity activity, int firstInt, int secondInt, RequestRunner.Response2 result) {
        this.activity = activity;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.result = result;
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
        // For a listener built as (act, 2, 5, earlier), a new response r leads to
        // showContactsSectionFrom(act, 2, 5, earlier, r).
        RecruiterVasConstructorActivity.showContactsSectionFrom(this.activity, this.firstInt, this.secondInt, this.result, response);
    }
}

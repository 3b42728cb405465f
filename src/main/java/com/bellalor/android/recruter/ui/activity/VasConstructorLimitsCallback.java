/*
 * Listener for a RecruiterVasConstructorActivity request. Progress, failure and cancellation are
 * delegated to RequestCallbacks with this instance. A successful Response2 goes, with the stored
 * activity, to RecruiterVasConstructorActivity.loadLimitsFrom.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VasConstructorLimitsCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only state, final, and passed as the first argument of the static success
     * handler.
     */
    public final RecruiterVasConstructorActivity activity;

    public VasConstructorLimitsCallback(RecruiterVasConstructorActivity activity) {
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
        // This listener has no cancel flag of its own, so RequestCallbacks.shouldIgnore decides.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        RecruiterVasConstructorActivity.loadLimitsFrom(this.activity, response);
    }
}

/*
 * Listener that carries a Runnable rather than an activity. The shared RequestCallbacks helpers
 * handle progress, failure and cancellation. A successful Response2 is handed, together with that
 * Runnable, to JobPromotionActivity.runWithCallback.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class JobPromotionCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only captured state; this class never runs it itself and only passes it on in
     * onSuccess.
     */
    public final Runnable action;

    public JobPromotionCallback(Runnable action) {
        this.action = action;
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
        // The Runnable goes first and the response second, matching the argument order of
        // runWithCallback.
        JobPromotionActivity.runWithCallback(this.action, response);
    }
}

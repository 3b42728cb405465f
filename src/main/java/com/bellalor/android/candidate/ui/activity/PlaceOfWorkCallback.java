/*
 * Wraps a Runnable as a request listener. On success, PlaceOfWorkActivity.executeRunnable gets the
 * action and the response, while progress, failure and cancellation are delegated to
 * RequestCallbacks.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class PlaceOfWorkCallback implements RequestRunner.ResponseListener {
    /**
     * Not run directly by this class; whether and when it runs is decided by executeRunnable.
     */
    public final Runnable action;

    public PlaceOfWorkCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public void showProgress(Object tag, boolean flag) {
        RequestCallbacks.showProgressDefault(this, tag, flag);
    }

    @Override
    public void hideProgress(Object tag, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, tag, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // A failed request never passes the action anywhere, since onFailure only reaches
        // RequestCallbacks.
        PlaceOfWorkActivity.executeRunnable(this.action, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Turns a Runnable into a request listener for PlaceOfWorkActivityOld. Success hands the action
 * and the response to its static executeRunnable, and the remaining listener methods delegate to
 * the RequestCallbacks defaults.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class PlaceOfWorkOldCallback implements RequestRunner.ResponseListener {
    public final Runnable action;

    public PlaceOfWorkOldCallback(Runnable action) {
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
        // Only the success path sees the action; a failed request goes to RequestCallbacks.onError
        // without it.
        PlaceOfWorkActivityOld.executeRunnable(this.action, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

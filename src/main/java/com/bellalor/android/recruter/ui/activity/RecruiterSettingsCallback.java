/*
 * Stateless listener shared through a single instance. Progress, failure and cancellation go to
 * RequestCallbacks, and success goes to RecruiterSettingsActivity.handleResponse with only the
 * Response2, since no activity is captured.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class RecruiterSettingsCallback implements RequestRunner.ResponseListener {
    /**
     * The private constructor makes this the only instance, so every request that uses it passes
     * the same object to the RequestCallbacks helpers.
     */
    public static final RecruiterSettingsCallback INSTANCE = new RecruiterSettingsCallback();

    private RecruiterSettingsCallback() {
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
        // Unlike the other listeners, no activity reference is passed; the handler receives only
        // the response.
        RecruiterSettingsActivity.handleResponse(response);
    }
}

/*
 * Carries a VacancyTypeActivity and a ValueCallback2 into a request; on success the static
 * VacancyTypeActivity.onTypeRequestResult gets the activity, that ValueCallback2 and the
 * Response2, while progress, cancellation and errors use the RequestCallbacks defaults.
 */
package com.bellalor.android.recruter.ui.activity;

import app.callback.ValueCallback2;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyTypeRequestCallback implements RequestRunner.ResponseListener {
    public final VacancyTypeActivity activity;
    /**
     * A ValueCallback2 that is not called here; it is passed through untouched as the middle
     * argument of onTypeRequestResult.
     */
    public final ValueCallback2 request;

    public VacancyTypeRequestCallback(VacancyTypeActivity activity, ValueCallback2 request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        VacancyTypeActivity.onTypeRequestResult(activity, request, response2);
    }
    @Override
    public void showProgress(Object tag, boolean isBackground) {
        RequestCallbacks.showProgressDefault(this, tag, isBackground);
    }
    @Override
    public void hideProgress(Object tag, boolean isBackground) {
        RequestCallbacks.hideProgressDefault(this, tag, isBackground);
    }
    @Override
    public boolean isCanceled() {
        // Cancellation is whatever RequestCallbacks.shouldIgnore reports for this instance.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResponse, Call call) {
        RequestCallbacks.onError(this, errorResponse, call);
    }
}

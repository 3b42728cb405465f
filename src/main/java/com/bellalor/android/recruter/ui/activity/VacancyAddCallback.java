package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * One of two VacancyAddActivity listeners. This one sends a successful response to
 * forwardStatusLoaded, and nothing else is bound besides the activity.
 */
public final class VacancyAddCallback implements RequestRunner.ResponseListener {
    public final VacancyAddActivity activity;

    public VacancyAddCallback(VacancyAddActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        VacancyAddActivity.forwardStatusLoaded(activity, response2);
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
        // Cancellation comes from RequestCallbacks.shouldIgnore for this instance.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResponse, Call call) {
        RequestCallbacks.onError(this, errorResponse, call);
    }
}

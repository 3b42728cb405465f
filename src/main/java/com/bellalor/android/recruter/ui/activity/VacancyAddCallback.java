/*
 * Adapts RequestRunner's listener interface for a VacancyEditActivity: the activity is passed
 * explicitly to its static success handler, and progress, cancellation and failure events are
 * delegated to the RequestCallbacks defaults with their arguments unchanged.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * One of two VacancyEditActivity listeners. This one sends a successful response to
 * dispatchRecruiterStatus, and nothing else is bound besides the activity.
 */
public final class VacancyAddCallback implements RequestRunner.ResponseListener {
    /**
     * Final and set only by the constructor, so an instance reports to one activity for its whole
     * life.
     */
    public final VacancyEditActivity activity;

    public VacancyAddCallback(VacancyEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        VacancyEditActivity.dispatchRecruiterStatus(activity, response2);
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
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResponse, Call call) {
        // Failures stop here at RequestCallbacks.onError; dispatchRecruiterStatus is reached only
        // on success.
        RequestCallbacks.onError(this, errorResponse, call);
    }
}

/*
 * Routes RequestRunner events for a VacancyEditActivity: success calls the static
 * dispatchVacancyUpdated with the activity and the Response2, and the progress, cancellation and
 * error callbacks reuse the shared RequestCallbacks helpers.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Second VacancyEditActivity listener. It matches VacancyAddCallback except that success goes to
 * dispatchVacancyUpdated.
 */
public final class VacancyAddFinishCallback implements RequestRunner.ResponseListener {
    public final VacancyEditActivity activity;

    public VacancyAddFinishCallback(VacancyEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        // The Response2 is passed on without inspection, so any parsing or status check belongs to
        // dispatchVacancyUpdated.
        VacancyEditActivity.dispatchVacancyUpdated(activity, response2);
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
        // No local cancel flag; RequestCallbacks.shouldIgnore answers for this listener.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResponse, Call call) {
        RequestCallbacks.onError(this, errorResponse, call);
    }
}

/*
 * Listener for a VacancyEditActivity request. Progress, failure and cancellation go to the
 * RequestCallbacks defaults with this listener as the argument. It is one of several
 * VacancyEditActivity listeners in this package, which differ only in the static method their
 * success reaches.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyEditCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only state; the flagged, recruiter-status and titled variants add or replace
     * fields, while this one keeps just the activity.
     */
    public final VacancyEditActivity activity;

    public VacancyEditCallback(VacancyEditActivity activity) {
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
        // With no own cancel flag, this returns RequestCallbacks.shouldIgnore for this instance.
        return RequestCallbacks.shouldIgnore(this);
    }
    /**
     * Success is reported through dispatchVacancyUpdated with the stored activity.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyEditActivity.dispatchVacancyUpdated(this.activity, response);
    }
}

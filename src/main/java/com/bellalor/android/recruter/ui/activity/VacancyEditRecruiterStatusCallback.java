/*
 * VacancyEditActivity listener whose success is routed to the recruiter-status dispatcher.
 * Progress, failure and cancellation are delegated to RequestCallbacks with this listener as the
 * key, as in the other vacancy-edit listeners.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyEditRecruiterStatusCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only captured state, passed as the first argument of dispatchRecruiterStatus.
     */
    public final VacancyEditActivity activity;

    public VacancyEditRecruiterStatusCallback(VacancyEditActivity activity) {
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
        // No cancel state is kept locally; the result is whatever RequestCallbacks.shouldIgnore
        // reports for this listener.
        return RequestCallbacks.shouldIgnore(this);
    }
    /**
     * Routes the response to dispatchRecruiterStatus instead of dispatchVacancyUpdated.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyEditActivity.dispatchRecruiterStatus(this.activity, response);
    }
}

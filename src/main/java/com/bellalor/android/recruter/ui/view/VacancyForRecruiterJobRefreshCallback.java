/*
 * Passes a request's result back to a VacancyForRecruiterScreenView. Progress, failure and
 * cancellation use the common RequestCallbacks handling for this listener. Only a success calls
 * into the screen, on the view fixed at construction.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyForRecruiterJobRefreshCallback implements RequestRunner.ResponseListener {
    public final VacancyForRecruiterScreenView view;

    public VacancyForRecruiterJobRefreshCallback(VacancyForRecruiterScreenView vacancyForRecruiterScreenView) {
        this.view = vacancyForRecruiterScreenView;
    }

    @Override
    public void showProgress(Object obj, boolean z) {
        RequestCallbacks.showProgressDefault(this, obj, z);
    }

    @Override
    public void hideProgress(Object obj, boolean z) {
        RequestCallbacks.hideProgressDefault(this, obj, z);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    /**
     * Hands the raw response and the stored view to dispatchJobRefresh without reading the body.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        VacancyForRecruiterScreenView.dispatchJobRefresh(this.view, response2);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

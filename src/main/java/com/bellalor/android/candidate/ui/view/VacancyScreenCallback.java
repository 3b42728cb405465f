package com.bellalor.android.candidate.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.b_2;

/**
 * Listener for the applications request of a VacancyForCandidateScreenView. Progress, ignore
 * checks and errors use the shared RequestCallbacks defaults.
 */
public final class VacancyScreenCallback implements RequestRunner.ResponseListener {

    public final VacancyForCandidateScreenView screenView;

    public VacancyScreenCallback(VacancyForCandidateScreenView screenView) {
        this.screenView = screenView;
    }

    @Override
    public void showProgress(Object tag, boolean cancelable) {
        RequestCallbacks.showProgressDefault(this, tag, cancelable);
    }

    @Override
    public void hideProgress(Object tag, boolean cancelable) {
        RequestCallbacks.hideProgressDefault(this, tag, cancelable);
    }

    @Override
    public boolean shouldIgnore() {
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public void onError(RequestRunner.ErrorResult errorResult, b_2 call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response response) {
        // The response goes to dispatchApplicationsLoaded with the screen view captured at
        // construction.
        VacancyForCandidateScreenView.dispatchApplicationsLoaded(this.screenView, response);
    }
}

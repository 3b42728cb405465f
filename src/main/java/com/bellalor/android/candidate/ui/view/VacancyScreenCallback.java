/*
 * Listener for a request on the candidate vacancy screen. Progress, cancellation and errors go to
 * the default RequestCallbacks helpers. Success forwards the response to
 * VacancyForCandidateScreenView.dispatchApplicationsLoaded with the screen view captured at
 * construction.
 */
package com.bellalor.android.candidate.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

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
    public boolean isCanceled() {
        // RequestCallbacks decides whether this listener's results are ignored.
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // The raw response is passed on untyped; the screen view does the handling.
        VacancyForCandidateScreenView.dispatchApplicationsLoaded(this.screenView, response);
    }
}

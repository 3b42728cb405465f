/*
 * Relays a request on the recruiter vacancy screen. Progress, failure and cancellation go to the
 * shared RequestCallbacks defaults with this listener as the argument. On success,
 * dispatchBadgeJob receives the screen held since construction together with the response.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyForRecruiterCallback implements RequestRunner.ResponseListener {
    public final VacancyForRecruiterScreenView screenView;

    public VacancyForRecruiterCallback(VacancyForRecruiterScreenView screenView) { this.screenView = screenView; }

    @Override public void showProgress(Object request, boolean loadMore) {
        RequestCallbacks.showProgressDefault(this, request, loadMore);
    }

    @Override public void hideProgress(Object request, boolean loadMore) {
        RequestCallbacks.hideProgressDefault(this, request, loadMore);
    }

    @Override public void onFailure(RequestRunner.ErrorResult errorResult, Call response) {
        RequestCallbacks.onError(this, errorResult, response);
    }

    @Override public final void onSuccess(RequestRunner.Response2 response) {
        VacancyForRecruiterScreenView.dispatchBadgeJob(screenView, response);
    }

    @Override public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Listener for a profile request whose success goes to onBuyMoreStatusLoaded. Everything else uses the
 * shared RequestCallbacks defaults, so progress and error display match the other recruiter
 * screens.
 */
public final class RecruiterProfileEditCallback implements RequestRunner.ResponseListener {
    public final RecruiterProfilePageView profileView;

    public RecruiterProfileEditCallback(RecruiterProfilePageView profileView) { this.profileView = profileView; }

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
        RecruiterProfilePageView.onBuyMoreStatusLoaded(profileView, response);
    }

    @Override public boolean isCanceled() {
        // Cancellation follows the shared shouldIgnore rule rather than any per-screen state.
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Listener for OffersForCandidateActivity requests. Progress, failure and cancellation are
 * delegated to the RequestCallbacks defaults, passing this instance. A successful Response2 goes
 * to OffersForCandidateActivity.handleLinkResult with the stored activity.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class OffersForCandidateCallback implements RequestRunner.ResponseListener {
    /**
     * The static success handler needs this reference because it has no receiver of its own.
     */
    public final OffersForCandidateActivity activity;

    public OffersForCandidateCallback(OffersForCandidateActivity activity) {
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
        // This listener keeps no cancel flag, so the result comes entirely from
        // RequestCallbacks.shouldIgnore for this instance.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        OffersForCandidateActivity.handleLinkResult(this.activity, response);
    }
}

/*
 * Pairs a workers page with one candidate captured at construction. On success, onCommentLoaded
 * receives that same candidate with the response, and the other listener calls use the shared
 * RequestCallbacks defaults. The candidate field is final, so each request about a different
 * candidate needs its own listener instance.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;

import retrofit2.Call;

public final class WorkersPageCandidateCallback implements RequestRunner.ResponseListener {
    public final WorkersPageView workersView;
    public final CandidateForRecruiter candidate;

    public WorkersPageCandidateCallback(WorkersPageView workersView, CandidateForRecruiter candidate) {
        this.workersView = workersView;
        this.candidate = candidate;
    }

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
        WorkersPageView.onCommentLoaded(workersView, candidate, response);
    }

    @Override public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

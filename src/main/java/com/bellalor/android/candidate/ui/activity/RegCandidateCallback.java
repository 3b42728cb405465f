/*
 * Carries a MyCandidate through a request made by RegCandidateActivity. When the request succeeds,
 * continueRegistration receives the activity, that candidate and the response, and every other
 * listener event is delegated to RequestCallbacks.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.MyCandidate;

import retrofit2.Call;

public final class RegCandidateCallback implements RequestRunner.ResponseListener {
    public final RegCandidateActivity activity;
    /**
     * Captured before the request runs and passed unchanged on success; nothing in this class
     * reads or modifies it.
     */
    public final MyCandidate candidate;

    public RegCandidateCallback(RegCandidateActivity activity, MyCandidate candidate) {
        this.activity = activity;
        this.candidate = candidate;
    }

    @Override
    public void showProgress(Object tag, boolean flag) {
        RequestCallbacks.showProgressDefault(this, tag, flag);
    }

    @Override
    public void hideProgress(Object tag, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, tag, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // Static call, so the activity reference is passed as the first argument.
        RegCandidateActivity.continueRegistration(this.activity, this.candidate, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

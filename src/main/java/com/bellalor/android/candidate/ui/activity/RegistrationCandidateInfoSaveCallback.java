/*
 * Feeds a successful response to RegistrationCandidateInfoActivity.forwardNationalitiesLoaded
 * together with the stored activity, while the other listener events reuse the RequestCallbacks
 * defaults.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class RegistrationCandidateInfoSaveCallback implements RequestRunner.ResponseListener {
    /**
     * Set once in the constructor and passed on success as the first argument of the static
     * handler.
     */
    public final RegistrationCandidateInfoActivity activity;

    public RegistrationCandidateInfoSaveCallback(RegistrationCandidateInfoActivity activity) {
        this.activity = activity;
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
        RegistrationCandidateInfoActivity.forwardNationalitiesLoaded(this.activity, response);
    }

    @Override
    public boolean isCanceled() {
        // Same rule as the other listener methods: the answer comes from RequestCallbacks for this
        // instance.
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Listener for a RegistrationRecruiterActivity request that holds a
 * RecruiterUserAndCompanyRequest; success goes to the static dispatchRegisterResult with activity,
 * request and Response2, and that target is the only difference from RegistrationCreateCallback,
 * whose success goes to dispatchFetchUser.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RecruiterUserAndCompanyRequest;

import retrofit2.Call;

public final class RegistrationSubmitCallback implements RequestRunner.ResponseListener {
    public final RegistrationRecruiterActivity activity;
    public final RecruiterUserAndCompanyRequest request;

    /**
     * Neither argument is checked; whatever is passed, null included, reaches
     * dispatchRegisterResult unchanged.
     */
    public RegistrationSubmitCallback(RegistrationRecruiterActivity activity, RecruiterUserAndCompanyRequest request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        RegistrationRecruiterActivity.dispatchRegisterResult(activity, request, response2);
    }
    @Override
    public void showProgress(Object tag, boolean isBackground) {
        RequestCallbacks.showProgressDefault(this, tag, isBackground);
    }
    @Override
    public void hideProgress(Object tag, boolean isBackground) {
        RequestCallbacks.hideProgressDefault(this, tag, isBackground);
    }
    @Override
    public boolean isCanceled() {
        // Cancellation is decided by RequestCallbacks.shouldIgnore for this instance rather than
        // by a field here.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResponse, Call call) {
        RequestCallbacks.onError(this, errorResponse, call);
    }
}

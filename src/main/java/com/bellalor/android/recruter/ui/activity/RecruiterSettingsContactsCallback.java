/*
 * Listener for a RecruiterSettingsContactsActivity request that loads recruiter data. Progress,
 * failure and cancellation are delegated to RequestCallbacks with this listener. A successful
 * Response2 is dispatched, with the stored activity, to
 * RecruiterSettingsContactsActivity.dispatchRecruiterLoaded.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class RecruiterSettingsContactsCallback implements RequestRunner.ResponseListener {
    /**
     * The same activity type is also held by the email-confirm and update listeners; this one
     * differs only in where its success goes.
     */
    public final RecruiterSettingsContactsActivity activity;

    public RecruiterSettingsContactsCallback(RecruiterSettingsContactsActivity activity) {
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
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // Success goes to dispatchRecruiterLoaded, not to dispatchRecruiterUpdated or
        // dispatchEmailConfirmRequested.
        RecruiterSettingsContactsActivity.dispatchRecruiterLoaded(this.activity, response);
    }
}

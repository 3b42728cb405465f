/*
 * Listener for a RecruiterSettingsContactsActivity request that updates recruiter data. Shared
 * RequestCallbacks helpers handle progress, failure and the cancel check with this listener. A
 * successful Response2 is sent, with the stored activity, to
 * RecruiterSettingsContactsActivity.dispatchRecruiterUpdated.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class RecruiterSettingsContactsUpdateCallback implements RequestRunner.ResponseListener {
    /**
     * This is captured once and never reassigned, so the update result always reaches the activity
     * that created the listener.
     */
    public final RecruiterSettingsContactsActivity activity;

    public RecruiterSettingsContactsUpdateCallback(RecruiterSettingsContactsActivity activity) {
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
        // Of the three contacts listeners, this is the one that targets dispatchRecruiterUpdated.
        RecruiterSettingsContactsActivity.dispatchRecruiterUpdated(this.activity, response);
    }
}

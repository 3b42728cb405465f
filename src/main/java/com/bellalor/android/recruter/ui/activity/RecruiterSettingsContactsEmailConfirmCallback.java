/*
 * Listener for a RecruiterSettingsContactsActivity request whose success goes to the email-confirm
 * dispatcher. Progress, failure and cancellation use the RequestCallbacks defaults, always passing
 * this instance, so their behaviour matches the other contacts listeners.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class RecruiterSettingsContactsEmailConfirmCallback implements RequestRunner.ResponseListener {
    /**
     * The final reference is passed as the first argument of the static dispatcher, because that
     * method has no receiver.
     */
    public final RecruiterSettingsContactsActivity activity;

    public RecruiterSettingsContactsEmailConfirmCallback(RecruiterSettingsContactsActivity activity) {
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
        // No cancel state is kept here; the answer comes from RequestCallbacks.shouldIgnore for
        // this listener.
        return RequestCallbacks.shouldIgnore(this);
    }
    /**
     * Even though this method handles success, it forwards to dispatchEmailConfirmRequested with the
     * captured activity.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        RecruiterSettingsContactsActivity.dispatchEmailConfirmRequested(this.activity, response);
    }
}

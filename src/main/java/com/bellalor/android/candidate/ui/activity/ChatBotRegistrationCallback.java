/*
 * Listens for a request started from ChatBotActivity. Progress, failure and cancellation are
 * delegated unchanged to RequestCallbacks, while a successful response goes to
 * onApplicationsLoaded together with the registration flag fixed at construction.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class ChatBotRegistrationCallback implements RequestRunner.ResponseListener {
    public final ChatBotActivity activity;
    /**
     * Captured when the request is set up and forwarded as the first argument of
     * onApplicationsLoaded, so the same handler receives both registration and non-registration
     * responses, told apart only by this value.
     */
    public final boolean isRegistration;

    public ChatBotRegistrationCallback(ChatBotActivity activity, boolean isRegistration) {
        this.activity = activity;
        this.isRegistration = isRegistration;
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
        this.activity.onApplicationsLoaded(this.isRegistration, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

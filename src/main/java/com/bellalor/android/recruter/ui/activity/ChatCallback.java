/*
 * Connects one request to a ChatActivity. Progress, failure and cancellation checks go to the
 * shared RequestCallbacks defaults, with this listener as the argument. A successful Response2 is
 * passed to ChatActivity.onContactViewPriceLoaded along with the captured activity.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class ChatCallback implements RequestRunner.ResponseListener {
    /**
     * Passed as the first argument to the static success handler, which has no instance of its own
     * to act on.
     */
    public final ChatActivity activity;

    public ChatCallback(ChatActivity activity) {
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
        // The answer comes entirely from RequestCallbacks.shouldIgnore for this instance; the
        // class keeps no cancel state.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        ChatActivity.onContactViewPriceLoaded(this.activity, response);
    }
}

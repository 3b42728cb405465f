/*
 * Request listener tied at construction to one chat activity, which it uses only when the request
 * succeeds.
 */
package app.chat.callbacks;

import com.bellalor.android.chat.ui.activity.BaseChatActivity;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Sends successful responses to handleRoleError with the activity given at construction.
 * Progress, errors and cancellation use the shared RequestCallbacks defaults.
 */
public final class ChatActivityCallback implements RequestRunner.ResponseListener {
    /**
     * Passed unchanged as the first argument of handleRoleError. The progress, failure and
     * cancellation methods never read it.
     */
    public final BaseChatActivity chatActivity;

    public ChatActivityCallback(final BaseChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void showProgress(final Object requestTag, final boolean block) {
        RequestCallbacks.showProgressDefault(this, requestTag, block);
    }

    @Override
    public void hideProgress(final Object requestTag, final boolean block) {
        RequestCallbacks.hideProgressDefault(this, requestTag, block);
    }

    @Override
    public void onFailure(final RequestRunner.ErrorResult errorResult, final Call response) {

        // A failure does not call handleRoleError, so the activity gets nothing from this listener
        // on that path.
        RequestCallbacks.onError(this, errorResult, response);
    }

    @Override
    public void onSuccess(final RequestRunner.Response2 response) {
        BaseChatActivity.handleRoleError(chatActivity, response);
    }

    @Override
    public boolean isCanceled() {
        // Whether callbacks are ignored is decided by RequestCallbacks.shouldIgnore for this
        // listener instance.
        return RequestCallbacks.shouldIgnore(this);
    }
}

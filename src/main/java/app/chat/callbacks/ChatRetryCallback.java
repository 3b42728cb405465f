/*
 * Request listener holding a chat activity and a completion, both set at construction and
 * forwarded with the successful response to BaseChatActivity.applyRole. Everything else goes to
 * the RequestCallbacks defaults.
 */
package app.chat.callbacks;

import com.bellalor.android.chat.ui.activity.BaseChatActivity;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Like ChatActivityCallback, but it also carries a completion that is passed to
 * applyRole on success. Failures go to the shared error handler and never run
 * completion.
 */
public final class ChatRetryCallback implements RequestRunner.ResponseListener {
    public final BaseChatActivity chatActivity;
    /**
     * Never run by this class itself; only applyRole receives it, and only on success.
     */
    public final Runnable completion;

    public ChatRetryCallback(final BaseChatActivity chatActivity, final Runnable completion) {
        this.chatActivity = chatActivity;
        this.completion = completion;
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
        // Errors are handled with this listener as the argument; chatActivity and completion are
        // not involved.
        RequestCallbacks.onError(this, errorResult, response);
    }

    @Override
    public void onSuccess(final RequestRunner.Response2 response) {
        BaseChatActivity.applyRole(chatActivity, completion, response);
    }

    @Override
    public boolean isCanceled() {
        // Cancellation is decided by RequestCallbacks.shouldIgnore for this listener instance.
        return RequestCallbacks.shouldIgnore(this);
    }
}

package app.auth6;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

import retrofit2.Call;

/**
 * Response listener that hands successful responses to RegistrationCallback.
 */
public final class ActivityCompletionCallback implements RequestRunner.ResponseListener {
    public final BaseActivity activity;
    public final Runnable completion;

    public ActivityCompletionCallback(final BaseActivity activity, final Runnable completion) {
        this.activity = activity;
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
        RequestCallbacks.onError(this, errorResult, response);
    }

    @Override
    public void onSuccess(final RequestRunner.Response2 response) {
        // Activity and completion are passed through unchanged. Whether and when completion runs
        // is decided by onProfileLoaded, not here. Failures go to the shared error handler
        // and never run completion.
        RegistrationCallback.onProfileLoaded(activity, completion, response);
    }

    @Override
    public boolean isCanceled() {
        // Cancellation uses the shared RequestCallbacks rule. This listener keeps no flag of its
        // own.
        return RequestCallbacks.shouldIgnore(this);
    }
}

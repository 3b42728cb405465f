/*
 * Response listener for the resume-highlight request. Progress, failure and cancellation use the
 * shared RequestCallbacks defaults, and success is forwarded with the activity and completion
 * Runnable to ResumeHighlighter.handleHighlightResponse.
 */
package app.lists;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

import retrofit2.Call;

final class ResumeHighlightCallback
        implements RequestRunner.ResponseListener {

    /**
     * Needed on success to read strings and show the result dialog.
     */
    final BaseActivity activity;
    /**
     * Passed on as the action given to the result dialog.
     */
    final Runnable onDone;

    @Override
    public void showProgress(Object request, boolean show) {
        RequestCallbacks.showProgressDefault(this, request, show);
    }

    @Override
    public void hideProgress(Object request, boolean show) {
        RequestCallbacks.hideProgressDefault(this, request, show);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

        ResumeHighlightCallback(BaseActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    final public void onSuccess(RequestRunner.Response2 response) {
        ResumeHighlighter.handleHighlightResponse(activity, onDone, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Adapts a BaseActivity into a request response listener. Progress, failure and cancellation
 * checks go to the shared RequestCallbacks defaults with this listener as the argument, and a
 * successful response goes to DialogHelper.closeActivity together with the held activity.
 */
package app.dialogs;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

import retrofit2.Call;

public final class BaseActivityCallback implements RequestRunner.ResponseListener {
    public final BaseActivity activity;

    public BaseActivityCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress(Object tag, boolean silent) {
        RequestCallbacks.showProgressDefault(this, tag, silent);
    }

    @Override
    public void hideProgress(Object tag, boolean silent) {
        RequestCallbacks.hideProgressDefault(this, tag, silent);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // Success is the only callback that uses the activity.
        DialogHelper.closeActivity(activity, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

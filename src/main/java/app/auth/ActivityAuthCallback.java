/*
 * Listens for the profile request that is sent after login when the auth reply carries no user
 * info. Progress, failure and cancel handling use the RequestCallbacks defaults, and success hands
 * the response to AuthResponseCallback.onProfileLoaded together with the stored activity and
 * action.
 */
package app.auth;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

import retrofit2.Call;

public final class ActivityAuthCallback implements RequestRunner.ResponseListener {
    public final BaseActivity activity;
    public final Runnable successAction;

    public ActivityAuthCallback(BaseActivity activity, Runnable r) {
        this.activity = activity;
        this.successAction = r;
    }

    @Override
    public void showProgress(Object who, boolean overlay) {
        RequestCallbacks.showProgressDefault(this, who, overlay);
    }

    @Override
    public void hideProgress(Object who, boolean overlay) {
        RequestCallbacks.hideProgressDefault(this, who, overlay);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult err, Call call) {
        RequestCallbacks.onError(this, err, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // Saving the profile and running successAction happen on a background executor; see
        // onProfileLoaded.
        AuthResponseCallback.onProfileLoaded(activity, successAction, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

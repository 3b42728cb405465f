/*
 * Listens for a request started from an authorization flow. Progress, failure and cancellation
 * checks go to the shared RequestCallbacks defaults, with this listener passed as the first
 * argument. A successful response goes to AuthorizationAction.handleAuthProviderResponse together
 * with the owner, activity, key and value captured at construction.
 */
package app.auth6;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

public final class ActivityCallback implements RequestRunner.ResponseListener {
    public final AuthorizationAction owner;
    public final BaseActivity activity;
    public final String key;
    public final String value;
    public ActivityCallback(AuthorizationAction owner, BaseActivity activity, String key, String value) {
        this.owner = owner;
        this.activity = activity;
        this.key = key;
        this.value = value;
    }
    @Override
    public void showProgress(Object request, boolean longProgress) {
        RequestCallbacks.showProgressDefault(this, request, longProgress);
    }
    @Override
    public void hideProgress(Object request, boolean longProgress) {
        RequestCallbacks.hideProgressDefault(this, request, longProgress);
    }
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call request) {
        RequestCallbacks.onError(this, errorResult, request);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        AuthorizationAction.handleAuthProviderResponse(owner, activity, key, value, response);
    }
    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

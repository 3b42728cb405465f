/*
 * Listens for a request and passes a successful response, with the captured ValueCallback2 owner
 * and VacancyActionContext store, to AuthorizationAction.onUserUpdated. Progress display, errors
 * and cancellation checks go through the RequestCallbacks defaults, with this listener as the
 * first argument.
 */
package app.auth6;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

public final class StoreCallback implements RequestRunner.ResponseListener {
    public final ValueCallback2 owner;
    public final VacancyActionContext store;
    public StoreCallback(ValueCallback2 owner, VacancyActionContext store) {
        this.owner = owner;
        this.store = store;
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
        AuthorizationAction.onUserUpdated(owner, store, response);
    }
    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Response listener for the nationality request: progress, errors and cancellation go to the
 * shared RequestCallbacks defaults with this listener, and a successful response is handed, with
 * the stored activity and consumer, to NationalityPicker.onNationalitiesLoaded.
 */
package app.dialogs;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.Consumer;

import retrofit2.Call;

public final class NationalityCallback implements RequestRunner.ResponseListener {

    public final BaseActivity activity;
    public final Consumer callback;

    public NationalityCallback(BaseActivity activity, Consumer callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void showProgress(Object token, boolean isCacheRequest) {
        RequestCallbacks.showProgressDefault(this, token, isCacheRequest);
    }

    @Override
    public void hideProgress(Object token, boolean isCacheRequest) {
        RequestCallbacks.hideProgressDefault(this, token, isCacheRequest);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call t) {
        RequestCallbacks.onError(this, errorResult, t);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        NationalityPicker.onNationalitiesLoaded(activity, callback, response);
    }

    @Override
    public boolean isCanceled() {
        // Whether a response is dropped is decided by RequestCallbacks.shouldIgnore for this
        // listener.
        return RequestCallbacks.shouldIgnore(this);
    }
}

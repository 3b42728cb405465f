/*
 * Listener for the nationalities request. Progress display, failures and the cancel check are
 * handed to the shared RequestCallbacks helpers. onSuccess passes the activity, onDismiss, the
 * listener and the response to NationalityDialogs.showNationalityDialog.
 */
package app.dialog.flow;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.ValueCallback2;

import retrofit2.Call;

/**
 * Request listener for the nationalities list: the chooser dialog is built only once the list has
 * arrived. Failures go to the shared error handler and never open it.
 */
public final class NationalityDialogCallback implements RequestRunner.ResponseListener {
    /**
     * Kept as given and handed to the dialog unchanged.
     */
    public final BaseActivity activity;
    public final Runnable onDismiss;
    public final ValueCallback2 listener;

    public NationalityDialogCallback(BaseActivity activity, Runnable onDismiss, ValueCallback2 listener) {
        this.activity = activity;
        this.onDismiss = onDismiss;
        this.listener = listener;
    }

    @Override
    public void showProgress(Object obj, boolean z) {
        RequestCallbacks.showProgressDefault(this, obj, z);
    }

    @Override
    public void hideProgress(Object obj, boolean z) {
        RequestCallbacks.hideProgressDefault(this, obj, z);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call request) {
        RequestCallbacks.onError(this, errorResult, request);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // The response is passed on as it is; reading it is left to NationalityDialogs.
        NationalityDialogs.showNationalityDialog(this.activity, this.onDismiss, this.listener, response);
    }

    @Override
    public boolean isCanceled() {
        // RequestCallbacks.shouldIgnore decides whether this listener's results are dropped.
        return RequestCallbacks.shouldIgnore(this);
    }
}

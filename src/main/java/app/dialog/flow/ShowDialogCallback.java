/*
 * Connects a RequestRunner request to the nationality dialog flow in SearchDialogs. Progress,
 * failure and cancellation checks use the shared RequestCallbacks defaults. A successful response
 * is passed, along with every field captured at construction, to
 * SearchDialogs.createNationalityDialog.
 */
package app.dialog.flow;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.callback.ValueCallback2;

import retrofit2.Call;

public final class ShowDialogCallback implements RequestRunner.ResponseListener {
    public final BaseActivity activity;
    public final Runnable onDone;
    public final String title;
    /**
     * holder is only forwarded on success; this class never reads or writes it.
     */
    public final AtomicReference holder;
    public final String tag;
    public final ValueCallback2 listener;

    public ShowDialogCallback(BaseActivity activity, Runnable runnable, String str, AtomicReference atomicReference, String str2, ValueCallback2 valueCallback2) {
        this.activity = activity;
        this.onDone = runnable;
        this.title = str;
        this.holder = atomicReference;
        this.tag = str2;
        this.listener = valueCallback2;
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
        SearchDialogs.createNationalityDialog(this.activity, this.onDone, this.title, this.holder, this.tag, this.listener, response);
    }

    /**
     * Leaves the decision to drop the response to RequestCallbacks, passing this listener.
     */
    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

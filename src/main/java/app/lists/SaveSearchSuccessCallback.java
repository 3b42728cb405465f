/*
 * Listens for the reply to deleting a saved search. On success it forwards its stored model,
 * source, onSaved runnable and activity to SearchSettingsSaver.onSaveResult, which logs the
 * deletion, runs onSaved, drops the search from the cache and shows a message. Failures go to
 * RequestCallbacks.onError.
 */
package app.lists;

import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.ui.activity.BaseActivity;

public final class SaveSearchSuccessCallback implements ResponseListener {
    public final BaseActivity activity;

    /**
     * The model whose saved id is cleared once the deletion succeeds.
     */
    public final SearchSettingsModel model;

    public final String source;

    /**
     * Must be non-null, since the saver runs it unconditionally, before the cache is updated.
     */
    public final Runnable onSaved;

    public SaveSearchSuccessCallback(SearchSettingsModel model, String source, Runnable onSaved, BaseActivity activity) {
        this.model = model;
        this.source = source;
        this.onSaved = onSaved;
        this.activity = activity;
    }

    public void showProgress(Object tag, boolean animate) {
        RequestCallbacks.showProgressDefault(this, tag, animate);
    }

    public void hideProgress(Object tag, boolean animate) {
        RequestCallbacks.hideProgressDefault(this, tag, animate);
    }

    public void onFailure(ErrorResult error, retrofit2.Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    public final void onSuccess(Response2 response) {
        // Nothing from the response is read on this path.
        SearchSettingsSaver.onSaveResult(model, source, onSaved, activity, response);
    }

    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

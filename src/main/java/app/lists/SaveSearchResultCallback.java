/*
 * Listens for the reply to creating a saved search. On success it hands the source label, callback
 * and response to SearchSettingsSaver.onSearchLoadedResult, which stores the new search in the
 * cache and passes the model to the callback. Progress, errors and cancellation use the shared
 * RequestCallbacks defaults.
 */
package app.lists;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;

public final class SaveSearchResultCallback implements ResponseListener {
    /**
     * Passed on as the source label of the logged saved-search event.
     */
    public final String source;

    public final ValueCallback2<SearchSettingsModel> callback;

    public SaveSearchResultCallback(String source, ValueCallback2<SearchSettingsModel> callback) {
        this.source = source;
        this.callback = callback;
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
        // The response is passed on untyped; the saver reads its body as a JobSearchResponse.
        SearchSettingsSaver.onSearchLoadedResult(source, callback, response);
    }

    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Response listener for the category request. Progress, failure and cancellation go to the shared
 * RequestCallbacks defaults, and a successful response is passed with the stored keys to
 * CategoryFinder.onCategoriesLoaded for matching.
 */
package app.lists;

import app.callback.ValueCallback2;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

final class CategoryLookupCallback
        implements RequestRunner.ResponseListener {
    final ValueCallback2 callback;
    final String fallbackKey;
    final String key;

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

        CategoryLookupCallback(String fallbackKey, String key, ValueCallback2 callback) {
        this.fallbackKey = fallbackKey;
        this.key = key;
        this.callback = callback;
    }

    /**
     * Matching runs on the response body in CategoryFinder, which reports through the stored
     * callback.
     */
    final public void onSuccess(RequestRunner.Response2 response) {
        CategoryFinder.onCategoriesLoaded(fallbackKey, key, callback, response);
    }

    @Override
    public boolean isCanceled() {
        // Whether a result is dropped is left to RequestCallbacks.shouldIgnore for this listener.
        return RequestCallbacks.shouldIgnore(this);
    }
}

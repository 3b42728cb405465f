/*
 * Response listener that passes a successful response, with the stored JobSearchAdapter, to
 * JobSearchAdapter.dispatchFavoriteResponse. Progress, errors and cancellation go to the shared
 * RequestCallbacks helpers, each given this callback.
 */
package app.adapter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

public final class RetryCallback implements RequestRunner.ResponseListener {
    /**
     * Kept so that onSuccess can hand the response to this adapter.
     */
    public final JobSearchAdapter adapter;

    public RetryCallback(JobSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void showProgress(Object request, boolean isManual) {
        RequestCallbacks.showProgressDefault(this, request, isManual);
    }

    @Override
    public void hideProgress(Object request, boolean isManual) {
        RequestCallbacks.hideProgressDefault(this, request, isManual);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call callback) {
        RequestCallbacks.onError(this, errorResult, callback);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        JobSearchAdapter.dispatchFavoriteResponse(adapter, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

/*
 * Routes the answer of a job search's notification toggle request back to the adapter that sent
 * it, with onSuccess passing that adapter and the raw response to
 * JobSearchAdapter.dispatchFavoriteResponse.
 */
package app.adapter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Listener for the job search notification toggle request. Progress, errors and cancellation use the
 * RequestCallbacks defaults.
 */
public final class JobSearchSubscribeCallback implements RequestRunner.ResponseListener {
    /**
     * The adapter that sent the request; it is the one updated when the answer arrives.
     */
    public final JobSearchAdapter adapter;

    public JobSearchSubscribeCallback(JobSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void showProgress(Object data, boolean flag) {
        RequestCallbacks.showProgressDefault(this, data, flag);
    }

    @Override
    public void hideProgress(Object data, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, data, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 resp) {
        // The static dispatcher is given the adapter explicitly, because this listener is a
        // separate class and not an inner one.
        JobSearchAdapter.dispatchFavoriteResponse(adapter, resp);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

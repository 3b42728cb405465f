/*
 * Forwards a successful response to HomeScreenPopups.dispatchInitResponse together with the
 * presenter that should handle it. Cancellation, failure and progress go through the shared
 * RequestCallbacks helpers.
 */
package app.recruiter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;

/**
 * Implements the raw ResponseListener type, so no body type is checked here; dispatchInitResponse
 * receives whatever the request returned.
 */
public final class ProcessCallback implements ResponseListener {

    public final HomeScreenPopups presenter;


    public ProcessCallback(HomeScreenPopups presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public final void onSuccess(Response2 response) {
        HomeScreenPopups.dispatchInitResponse(presenter, response);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call t) {

        RequestCallbacks.onError(this, errorResult, t);
    }

    @Override
    public void showProgress(Object requestTag, boolean connectionIssue) {

        RequestCallbacks.showProgressDefault(this, requestTag, connectionIssue);
    }

    @Override
    public void hideProgress(Object requestTag, boolean connectionIssue) {

        RequestCallbacks.hideProgressDefault(this, requestTag, connectionIssue);
    }
}

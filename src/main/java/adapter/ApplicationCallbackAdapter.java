/*
 * Connects a request runner's callbacks to a candidate application listener. Progress, error and
 * cancel checks use the shared RequestCallbacks defaults for this adapter. A successful response
 * goes to ApplicationViewHolder.handleResponse, which gives the returned application to the
 * listener.
 */
package adapter;

import app.candidate.ui.CandidateViewHelper;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class ApplicationCallbackAdapter implements RequestRunner.ResponseListener {
    public final CandidateViewHelper.ApplicationListener listener;

    public ApplicationCallbackAdapter(CandidateViewHelper.ApplicationListener listener) {
        this.listener = listener;
    }

    @Override
    public void showProgress(Object obj, boolean notPrioritized) {
        RequestCallbacks.showProgressDefault(this, obj, notPrioritized);
    }

    @Override
    public void hideProgress(Object obj, boolean notPrioritized) {
        RequestCallbacks.hideProgressDefault(this, obj, notPrioritized);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        ApplicationsAdapter.ApplicationViewHolder.handleResponse(listener, response);
    }

    @Override
    public boolean isCanceled() {
        // Whether this adapter counts as cancelled is left entirely to
        // RequestCallbacks.shouldIgnore.
        return RequestCallbacks.shouldIgnore(this);
    }
}

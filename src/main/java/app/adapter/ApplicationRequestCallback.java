/*
 * Receives the result of archiving a candidate's application and hands a successful response to
 * ApplicationAdapter.ApplicationViewHolder.handleResponse together with the stored listener.
 * Whether a result is ignored, how errors are reported and how progress is shown are all left to
 * the shared RequestCallbacks helpers.
 */
package app.adapter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidateResponse;

import app.candidate.ui.CandidateViewHelper;

public final class ApplicationRequestCallback implements ResponseListener<ApplicationForCandidateResponse> {

    /**
     * The holder's listener, normally the adapter's removeCandidate; when null, a success changes
     * nothing.
     */
    public final CandidateViewHelper.ApplicationListener listener;


    public ApplicationRequestCallback(CandidateViewHelper.ApplicationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCanceled() {
        // RequestCallbacks.shouldIgnore decides for this instance whether the result is dropped.
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public final void onSuccess(Response2<ApplicationForCandidateResponse> response) {
        ApplicationAdapter.ApplicationViewHolder.handleResponse(listener, response);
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

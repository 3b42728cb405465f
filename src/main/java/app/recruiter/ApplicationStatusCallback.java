/*
 * Delivers the server's answer to a recruiter's status change for one application. On success
 * RecruiterActions.applyApplicationResult gives the listener both the application as it was before
 * the request and the updated one from the response body, so the caller can replace the old entry
 * with the new one. Failures and progress go to the shared RequestCallbacks helpers.
 */
package app.recruiter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiterResponse;

import app.callback.ApplicationPairListener;

public final class ApplicationStatusCallback implements ResponseListener<ApplicationForRecruiterResponse> {

    public final ApplicationPairListener listener;
    /**
     * The application as it was when the status change was sent, kept so the listener can match
     * the old entry to the new one.
     */
    public final ApplicationForRecruiter application;


    public ApplicationStatusCallback(ApplicationPairListener listener, ApplicationForRecruiter application) {
        this.listener = listener;
        this.application = application;
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public final void onSuccess(Response2<ApplicationForRecruiterResponse> response) {

        // Nothing happens here if listener is null.
        RecruiterActions.applyApplicationResult(listener, application, response);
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

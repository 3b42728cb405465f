/*
 * Carries a candidate, job id, source and activity across the call request started by
 * RecruiterActions.openCandidateDetails. On success it passes them with the response to
 * RecruiterActions.processCallResponse, which updates cached balances, logs analytics and dials
 * the returned phone. Cancellation, failures and progress use the shared RequestCallbacks helpers.
 */
package app.recruiter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.PlaceCallResponse;
import com.bellalor.core.ui.activity.BaseActivity;

public final class RecruiterCandidateCallback implements ResponseListener<PlaceCallResponse> {

    public final CandidateForRecruiter candidate;
    public final String jobId;
    /**
     * The action string from callCandidate; processCallResponse receives it as its third argument,
     * and handlePlaceCall passes it on as the last analytics argument.
     */
    public final String source;

    public final BaseActivity activity;

    public RecruiterCandidateCallback(CandidateForRecruiter candidate, String jobId, String source, BaseActivity activity) {
        this.candidate = candidate;
        this.jobId = jobId;
        this.source = source;
        this.activity = activity;
    }

    @Override
    public boolean isCanceled() {
        // RequestCallbacks.shouldIgnore decides for this instance whether the result is dropped.
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public final void onSuccess(Response2<PlaceCallResponse> response) {
        // Argument order matters: processCallResponse expects candidate, jobId, source, activity,
        // then the response.
        RecruiterActions.processCallResponse(candidate, jobId, source, activity, response);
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

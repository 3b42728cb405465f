/*
 * Carries the context of a job create or update request until the server replies. On success it
 * passes every captured value and the response to JobCreator.handleJobResponse. That method reads
 * the returned job, may update the cached balance, records analytics and hands the job to the
 * callback. Progress, errors and cancellation are delegated to RequestCallbacks.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;

/**
 * Handles creating a job (API response). After creating a job, we can track analytics event or pass back result.
 */
public final class CreateJobCallback implements ResponseListener {
    /**
     * This is set by JobCreator.createJob to true when jobId is empty, and in that case the
     * createJob endpoint was called instead of updateJob. The success handler reads this flag to
     * decide whether the job-added and job-created events are tracked.
     */
    public final boolean isExisting;
    /**
     * The original request is kept because the success handler looks up a region from
     * request.job.fiasId.
     */
    public final CreateJobRequest request;
    public final String token;
    public final boolean isPublic;
    public final boolean isPaid;
    public final boolean isTest;
    /**
     * This is the job object supplied by the caller. It is passed to analytics next to the job
     * that comes back from the server, so the two can differ.
     */
    public final JobForRecruiter job;
    /**
     * This callback receives the JobForRecruiter read from the response body, and it is declared
     * with a raw type.
     */
    public final ValueCallback2 callback;

    public CreateJobCallback(boolean isExisting, CreateJobRequest request, String token, boolean isPublic, boolean isPaid, boolean isTest, JobForRecruiter job, ValueCallback2 callback) {
        this.isExisting = isExisting;
        this.request = request;
        this.token = token;
        this.isPublic = isPublic;
        this.isPaid = isPaid;
        this.isTest = isTest;
        this.job = job;
        this.callback = callback;
    }

    @Override
    public void showProgress(Object loadId, boolean manuallyStarted) {
        RequestCallbacks.showProgressDefault(this, loadId, manuallyStarted);
    }

    @Override
    public void hideProgress(Object loadId, boolean success) {
        RequestCallbacks.hideProgressDefault(this, loadId, success);
    }

    @Override
    public void onFailure(ErrorResult errorResult, retrofit2.Call t) {
        RequestCallbacks.onError(this, errorResult, t);
    }

    @Override
    public final void onSuccess(Response2 response) {
        // All captured values are forwarded in constructor order and the response is added last;
        // JobCreator holds all the handling logic.
        JobCreator.handleJobResponse(isExisting, request, token, isPublic,
                isPaid, isTest, job, callback, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}

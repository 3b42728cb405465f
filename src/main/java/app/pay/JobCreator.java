/*
 * Sends a job create or update request and handles the reply. createJob chooses the endpoint from
 * the jobId and builds a CreateJobCallback; when that listener succeeds, it calls
 * handleJobResponse, which delegates to applyJobResult. applyJobResult reads the job from the
 * response, stores the recruiter balance when the response includes it, records analytics and then
 * passes the job to the caller's callback.
 */
package app.pay;

import analytics2.RecruiterAnalytics;
import app.callback.ValueCallback2;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;

public class JobCreator {
    /**
     * Handle response for values, track analytics.
     */
    private static void applyJobResult(boolean isExisting, CreateJobRequest request, String token, boolean isPublic, boolean isPaid, boolean isTest, JobForRecruiter job, ValueCallback2 callback, Response2 response) {
        // get JobForRecruiter response
        JobForRecruiter receivedJob = ((RecruiterJobResponse) response.body).job;

        // in some cases it may not be sent
        if (((RecruiterJobResponse) response.body).meta != null) {
            // The balance is written only when meta is present, so a response without meta leaves
            // the previously cached balance in place.
            LocalCache.setRecruiterBalance(((RecruiterJobResponse) response.body).meta.balance);
        }

        // This event fires on every success, whether the job was created or updated, and it does
        // so before the branch below.
        RecruiterAnalytics.trackAutoRefreshToggle(receivedJob, "posting");

        if (isExisting) {
            RecruiterAnalytics.trackJobAdded();
            // The region comes from a cache lookup keyed by request.job.fiasId, so the request
            // must contain a job with that field. Both the job from the server and the job the
            // caller passed in are sent to analytics.
            RecruiterAnalytics.trackJobCreated(receivedJob, RegionLoader.findRegionInCache(request.job.fiasId), token, isPublic, isPaid, isTest, job);
        }
        // The callback runs last, after the balance cache and analytics have already been updated.
        callback.accept(receivedJob);
    }

    public void createJob(BaseActivity activity, String jobId, CreateJobRequest request, String token, boolean isPublic, boolean isPaid, boolean isTest, JobForRecruiter job, ValueCallback2<JobForRecruiter> callback) {
        // An empty jobId sends the request to the createJob endpoint, and a non-empty one sends it
        // to updateJob for that id.
        boolean isExisting = TextHelper.isEmpty2(jobId);
        // One listener is built for either branch, and it carries the flag so the response handler
        // knows which path was taken.
        CreateJobCallback internalCallback = new CreateJobCallback(isExisting, request, token, isPublic, isPaid, isTest, job, callback);

        if (isExisting) {
            activity.executeWithProgress(ApiServiceProvider.getService().createJob(request), internalCallback);
        } else {
            activity.executeWithProgress(ApiServiceProvider.getService().updateJob(jobId, request), internalCallback);
        }
    }

    /**
     * Process response for job creation or update.
     */
    public static void handleJobResponse(boolean isExisting, CreateJobRequest request, String token, boolean isPublic, boolean isPaid, boolean isTest, JobForRecruiter job, ValueCallback2 callback, Response2 response) {
        // This is the public entry point that the listener calls; it forwards its arguments
        // unchanged to the private handler.
        applyJobResult(isExisting, request, token, isPublic, isPaid, isTest, job, callback, response);
    }
}

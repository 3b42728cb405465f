/*
 * Marks a job as a favorite with addFavoriteJob. Only when the server replies with status
 * "success" is the job added to JobCache. It never answers from cache, it reports itself as
 * delayed, and like the other favorite requests it is gated on a logged-in, candidate-only user.
 */
package requests;

import app.remote.cache.CachedRequest;
import com.bellalor.core.data.local.JobCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.JobRequest;
import com.bellalor.core.data.remote.model.response.StatusResponse;
import com.bellalor.core.util.LifecycleTaskQueue;

import retrofit2.Call;

public class JobSaveRequest extends CachedRequest<JobRequest, StatusResponse> {
    private boolean isReady() {
        return UserRole.isCandidateOnly() && UserSession.isLoggedIn();
    }

    @Override
    public void registerListener(LifecycleTaskQueue lifecycleTaskQueue, RequestRunner.ResponseListener<StatusResponse> listener) {
        if (!isReady()) return;

        super.registerListener(lifecycleTaskQueue, listener);
    }

    /**
     * Set by createCall and read by storeResponse, so a call must be created before its response
     * is stored. It holds only the most recent request.
     */
    private JobRequest request;

    @Override
    public Call<StatusResponse> createCall(JobRequest request, boolean refresh) {
        if (!isReady()) {
            return null;
        }

        this.request = request;
        // request.job must be non-null, because its id is read here.
        return ApiServiceProvider.getService().addFavoriteJob(request.job.id);
    }

    @Override
    protected void storeResponse(StatusResponse response, int code) {
        // The literal is compared from the left, so a null status counts as not successful. Any
        // status other than "success" leaves JobCache unchanged.
        if ("success".equals(response.status)) {
            JobCache.addJob(request.job);
        }
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<StatusResponse> call) {
        super.onFailure(errorResult, call);
    }

    @Override
    protected boolean isDelayed() {
        return true;
    }

    @Override
    protected RequestRunner.Response2<StatusResponse> getCachedResponse(JobRequest request) {
        return null;
    }
}

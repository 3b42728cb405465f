/*
 * Removes a job from favorites with removeFavoriteJob and then removes it from JobCache. It has no
 * body, no cache and reports itself as delayed, and like the save request it is gated on a
 * logged-in, candidate-only user.
 */
package requests;

import app.remote.cache.CachedRequest;
import com.bellalor.core.data.local.JobCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.JobRequest;
import com.bellalor.core.util.LifecycleTaskQueue;

import retrofit2.Call;

public class JobUnsaveRequest extends CachedRequest<JobRequest, Void> {
    private boolean isReady() {
        return UserRole.isCandidateOnly() && UserSession.isLoggedIn();
    }

    @Override
    public void registerListener(LifecycleTaskQueue lifecycleTaskQueue, RequestRunner.ResponseListener<Void> listener) {
        if (!isReady()) return;

        super.registerListener(lifecycleTaskQueue, listener);
    }

    /**
     * Stored by createCall and used by storeResponse to know which job to remove, so a call must
     * come before storing.
     */
    private JobRequest request;

    @Override
    public Call<Void> createCall(JobRequest request, boolean refresh) {
        if (!isReady()) {
            return null;
        }

        this.request = request;
        return ApiServiceProvider.getService().removeFavoriteJob(request.job.id);
    }

    @Override
    protected void storeResponse(Void response, int code) {
        // The body is Void, so no status is checked. Whenever storeResponse runs, the job is
        // removed.
        JobCache.removeJob(request.job);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<Void> call) {
        super.onFailure(errorResult, call);
    }


    @Override
    protected boolean isDelayed() {
        return true;
    }

    @Override
    protected RequestRunner.Response2<Void> getCachedResponse(JobRequest request) {
        return null;
    }
}

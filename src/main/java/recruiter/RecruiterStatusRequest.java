/*
 * Fetches the recruiter status for the current user id and stores it in LocalCache. The last
 * response is served again while it is under 20 seconds old.
 */
package recruiter;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;

import java.util.concurrent.TimeUnit;

import app.remote.cache.CachedRequest;
import retrofit2.Call;

public class RecruiterStatusRequest extends CachedRequest<Object, RecruiterStatusResponse> {

    private static final long CACHE_MILLIS = TimeUnit.SECONDS.toMillis(20);

    @Override
    protected void storeResponse(RecruiterStatusResponse result, int from) {
        LocalCache.setRecruiterStatus(result);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterStatusResponse> call) {
        super.onFailure(errorResult, call);
    }

    @Override
    protected RequestRunner.Response2<RecruiterStatusResponse> getCachedResponse(Object request) {
        // Example: a response stamped 15 seconds ago is reused; one that is 20 seconds old or more
        // yields null.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_MILLIS) {
            return getLastResponse();
        }
        return null;
    }

    @Override
    protected Call<RecruiterStatusResponse> createCall(Object obj, boolean refreshAuthIfNeeded) {
        // The user id is read when each call is built, so it reflects the session at that moment.
        return ApiServiceProvider.getService().getRecruiterStatus(LocalCache.getUserId());
    }

    @Override
    protected boolean isDelayed() {
        return false;
    }
}

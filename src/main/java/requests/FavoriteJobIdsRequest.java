/*
 * Loads the user's favorite job ids and mirrors them into JobCache.knownJobIds. Listener
 * registration, cache lookup and call creation all do nothing or return null unless the user is
 * candidate-only and logged in. A response is reused for 60 minutes. Failures are marked handled
 * before the base class processes them.
 */
package requests;

import app.remote.cache.CachedRequest;
import com.bellalor.core.data.local.JobCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.FavoriteJobIdsResponse;
import com.bellalor.core.util.LifecycleTaskQueue;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class FavoriteJobIdsRequest extends CachedRequest<Object, FavoriteJobIdsResponse> {
    private boolean isReady() {
        return UserRole.isCandidateOnly() && UserSession.isLoggedIn();
    }

    @Override
    public void registerListener(LifecycleTaskQueue lifecycleTaskQueue, RequestRunner.ResponseListener<FavoriteJobIdsResponse> listener) {
        // If the user is not ready, the listener is silently never registered and so never
        // receives a result.
        if (!isReady()) return;

        super.registerListener(lifecycleTaskQueue, listener);
    }

    private static final long CACHE_DURATION = TimeUnit.MINUTES.toMillis(60);


    @Override
    protected void storeResponse(FavoriteJobIdsResponse response, int code) {
        // The cache is replaced only when both the response and its list are non-null. A null list
        // keeps the previous ids. Each id is stored as both key and value.
        if (response != null && response.favoriteJobs != null) {
            JobCache.knownJobIds.clear();

            for (String id : response.favoriteJobs) {
                JobCache.knownJobIds.put(id, id);
            }
        }
    }


    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<FavoriteJobIdsResponse> call) {
        // The flag is set before delegating, so the base class already sees the error as handled.
        errorResult.handled = true;
        super.onFailure(errorResult, call);
    }

    @Override
    protected RequestRunner.Response2<FavoriteJobIdsResponse> getCachedResponse(Object request) {
        // A user who is not ready never gets a cached answer, even if one is stored.
        if (!isReady()) {
            return null;
        }

        RequestRunner.Response2<FavoriteJobIdsResponse> cachedResponse = getLastResponse();

        if (cachedResponse != null && System.currentTimeMillis() - cachedResponse.timestamp < CACHE_DURATION) {
            return cachedResponse;
        }
        return null;
    }

    @Override
    public Call<FavoriteJobIdsResponse> createCall(Object request, boolean refresh) {
        if (!isReady()) {
            // A null call is returned when the user is not ready, so callers of createCall must
            // accept null.
            return null;
        }

        return ApiServiceProvider.getService().getFavoriteJobIds();
    }

    @Override
    protected boolean isDelayed() {
        return false;
    }
}

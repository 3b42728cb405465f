/*
 * Loads the nationalities list and reuses the last successful response for 24 hours, which is why
 * storeResponse keeps nothing of its own.
 */
package app.remote.cache;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Nationalities;

import java.util.concurrent.TimeUnit;

public class NationalitiesRequest extends CachedRequest<Object, Nationalities> {
    
    private static final long CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24);
    
    @Override
    public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<Nationalities> call) {
        super.onFailure(result, call);
    }
    
    @Override
    protected RequestRunner.Response2<Nationalities> getCachedResponse(Object request) {
        // Example: a response stamped at T is returned for requests before T plus 24 hours; after
        // that, null makes the base start a new call.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_DURATION_MILLIS) {
            return getLastResponse();
        }
        return null;
    }
    
    @Override
    public retrofit2.Call<Nationalities> createCall(Object request, boolean allowConcurrency) {
        return ApiServiceProvider.getService().getNationalities();
    }
    
    @Override
    protected void storeResponse(Nationalities response, int statusCode) {
        // No additional storage needed
    }
    
    /**
     * A running call is joined, not restarted, unless the caller passes allowConcurrency.
     */
    @Override
    protected boolean isDelayed() {
        return false;
    }
}

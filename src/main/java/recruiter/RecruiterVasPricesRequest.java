/*
 * Fetches VAS prices for one key, the same key for every call on an instance, and reuses the last
 * response for up to 120 minutes.
 */
package recruiter;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;

import java.util.concurrent.TimeUnit;

import app.remote.cache.CachedRequest;
import retrofit2.Call;

public class RecruiterVasPricesRequest extends CachedRequest<Object, RecruiterVasPrices> {

    private static final long CACHE_MILLIS = TimeUnit.MINUTES.toMillis(120);
    private final String key;

    public RecruiterVasPricesRequest(String key) {
        this.key = key;
    }

    /**
     * Left empty, so results are not saved to LocalCache or the session.
     */
    @Override
    protected void storeResponse(RecruiterVasPrices result, int from) {
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterVasPrices> call) {
        super.onFailure(errorResult, call);
    }

    @Override
    protected RequestRunner.Response2<RecruiterVasPrices> getCachedResponse(Object request) {
        // Example: prices fetched 119 minutes ago are returned; at 120 minutes this returns null.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_MILLIS) {
            return getLastResponse();
        }
        return null;
    }

    @Override
    protected Call<RecruiterVasPrices> createCall(Object obj, boolean refreshAuthIfNeeded) {
        return ApiServiceProvider.getService().getVasPrices(key);
    }

    @Override
    protected boolean isDelayed() {
        return false;
    }
}

/*
 * Fetches the regions for the region string given at construction and reuses the last response for
 * up to 48 hours. The request hub keeps one instance per region string.
 */
package recruiter;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RegionsResponse;

import java.util.concurrent.TimeUnit;

import app.remote.cache.CachedRequest;
import retrofit2.Call;

public class RegionsRequest extends CachedRequest<Object, RegionsResponse> {

    private static final long CACHE_MILLIS = TimeUnit.HOURS.toMillis(48);
    private final String region;

    public RegionsRequest(String region) {
        this.region = region;
    }

    /**
     * Left empty, so the regions are not copied into LocalCache or the session.
     */
    @Override
    protected void storeResponse(RegionsResponse result, int from) {
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RegionsResponse> call) {
        super.onFailure(errorResult, call);
    }

    @Override
    protected RequestRunner.Response2<RegionsResponse> getCachedResponse(Object request) {
        // 48 hours is 172,800,000 ms, so a response stamped 47 hours ago is still returned.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_MILLIS) {
            return getLastResponse();
        }
        return null;
    }

    @Override
    public Call<RegionsResponse> createCall(Object obj, boolean refreshAuthIfNeeded) {
        return ApiServiceProvider.getService().getRegions(region);
    }

    @Override
    protected boolean isDelayed() {
        return false;
    }
}

/*
 * Fetches categories with getDailyCategories, and reuses the last response while it is under 24
 * hours old. Apart from the endpoint and the cache lifetime, it behaves like CategoriesRequest:
 * nothing extra is stored, failures go to the base class, and calls are not delayed.
 */
package requests;

import app.remote.cache.CachedRequest;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CategoriesResponse;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class DailyCategoriesRequest extends CachedRequest<Object, CategoriesResponse>{
    private static final long CACHE_DURATION = TimeUnit.HOURS.toMillis(24);
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<CategoriesResponse> call) {
        super.onFailure(errorResult, call);
    }

    @Override
    protected RequestRunner.Response2<CategoriesResponse> getCachedResponse(Object request) {
        // For example, a response 23 hours old is reused, while one 25 hours old gives null,
        // meaning no cached answer.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_DURATION) {
            return getLastResponse();
        }
        return null;
    }
    @Override
    protected Call<CategoriesResponse> createCall(Object request, boolean refresh) {
        return ApiServiceProvider.getService().getDailyCategories();
    }
    @Override
    protected void storeResponse(CategoriesResponse response, int code) {
    }
    @Override
    protected boolean isDelayed() {
        return false;
    }
}

/*
 * Fetches categories with getCategories, and reuses the base class's last response while it is
 * under 120 minutes old. storeResponse keeps nothing extra, and onFailure only defers to the base
 * class. Calls are never delayed.
 */
package requests;

import app.remote.cache.CachedRequest;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CategoriesResponse;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class CategoriesRequest extends CachedRequest<Object, CategoriesResponse> {
    private static final long CACHE_DURATION = TimeUnit.MINUTES.toMillis(120);
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<CategoriesResponse> call) {
        super.onFailure(errorResult, call);
    }

    @Override
    protected RequestRunner.Response2<CategoriesResponse> getCachedResponse(Object request) {
        // For example, a response 100 minutes old is returned as the cached answer. At 130 minutes
        // old, null is returned, so there is no cached answer.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_DURATION) {
            return getLastResponse();
        }
        return null;
    }



    @Override
    protected Call<CategoriesResponse> createCall(Object request, boolean refresh) {
        return ApiServiceProvider.getService().getCategories();
    }
    @Override
    protected void storeResponse(CategoriesResponse response, int code) {

    }



    @Override
    protected boolean isDelayed() {
        return false;
    }
}

/*
 * Fetches feature toggles with no caching and writes two of them into FeatureFlags from each body
 * that reaches storeResponse.
 */
package app.remote.cache;

import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.FeaturesResponse;
import com.bellalor.core.util.Logger2;
import kotlin.Pair;

public class FeaturesRequest extends CachedRequest<Object, FeaturesResponse> {
    
    @Override
    protected RequestRunner.Response2<FeaturesResponse> getCachedResponse(Object request) {
        // No caching
        return null;
    }
    
    @Override
    public retrofit2.Call<FeaturesResponse> createCall(Object request, boolean allowConcurrency) {
        return ApiServiceProvider.getService().getFeatures();
    }
    
    @Override
    protected void storeResponse(FeaturesResponse response, int statusCode) {
        // A null body leaves the flags unchanged.
        if (response != null) {
            FeatureFlags.Companion.setFlags(
                new Pair<>(FeatureFlag.RU_DOMAIN_ENABLED_FLAG, response.getVkRuEnabled()),
                new Pair<>(FeatureFlag.CALL_DETECTOR_FLAG, response.getCallerIdEnabled())
            );
        }
    }
    
    @Override
    protected boolean isDelayed() {
        return false;
    }
    
    @Override
    public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<FeaturesResponse> call) {
        // When the server did answer, the failure is logged and turned into a success with an
        // empty FeaturesResponse and status -1. Listeners then get onSuccess, and storeResponse
        // sets the flags from that default-constructed body. Copying the tag lets the base find
        // and clear the request holder.
        if (!result.hasNoHttpResponse()) {
            Logger2.logException(new Exception("Failed loading feature toggles: " + result.httpCode + " " + result.errorType));
            RequestRunner.Response2<FeaturesResponse> fakeResponse = new RequestRunner.Response2<>();
            fakeResponse.body = new FeaturesResponse();
            fakeResponse.statusCode = -1;
            fakeResponse.tag = result.tag;
            fakeResponse.call = call;
            onSuccess(fakeResponse);
        } else {
            // With no HTTP response at all, listeners get the usual error state.
            super.onFailure(result, call);
        }
    }
}

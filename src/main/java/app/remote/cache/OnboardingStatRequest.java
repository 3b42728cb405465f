/*
 * Loads onboarding statistics and answers repeat requests from the last successful response while
 * it is under 24 hours old.
 */
package app.remote.cache;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.OnboardingStatResponse;

import java.util.concurrent.TimeUnit;

public class OnboardingStatRequest extends CachedRequest<Object, OnboardingStatResponse> {
    
    private static final long CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24);
    
    @Override
    public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<OnboardingStatResponse> call) {
        super.onFailure(result, call);
    }
    
    @Override
    protected RequestRunner.Response2<OnboardingStatResponse> getCachedResponse(Object request) {
        // Age is the current time minus the response timestamp; at 24 hours or more this returns
        // null and the base issues a fresh call.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_DURATION_MILLIS) {
            return getLastResponse();
        }
        return null;
    }
    
    @Override
    protected retrofit2.Call<OnboardingStatResponse> createCall(Object request, boolean allowConcurrency) {
        return ApiServiceProvider.getService().getOnboardingStat();
    }
    
    @Override
    protected void storeResponse(OnboardingStatResponse response, int statusCode) {
        // No additional storage needed
    }
    
    /**
     * With false here, a request made while a call is running joins it and gets Loading until that
     * call ends, unless allowConcurrency is set.
     */
    @Override
    protected boolean isDelayed() {
        return false;
    }
}

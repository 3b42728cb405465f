/*
 * Loads the current user's candidate or recruiter profile, never from cache, and saves it into the
 * user session on success.
 */
package app.remote.cache;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.util.IntentUtils;

public class MyCandidateRequest extends CachedRequest<Object, MyCandidateOrRecruiterResponse> {
    
    private boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }
    
    private static void handleRestart() {
        IntentUtils.restartApp(App.getInstance());
    }
    
    private static void clearAndRefresh() {
        UserSession.logout(true);
        ApiServiceProvider.reset();
        App.mainHandler.post(MyCandidateRequest::handleRestart);
    }
    
    @Override
    protected RequestRunner.Response2<MyCandidateOrRecruiterResponse> getCachedResponse(Object request) {
        // No caching
        return null;
    }
    
    @Override
    protected retrofit2.Call<MyCandidateOrRecruiterResponse> createCall(Object request, boolean allowConcurrency) {
        // When logged out this returns null; the base then enqueues nothing and reports no
        // failure.
        if (!isLoggedIn()) {
            return null;
        }
        return ApiServiceProvider.getService().getMyCandidateOrRecruiter(LocalCache.getUserId());
    }
    
    @Override
    protected void storeResponse(MyCandidateOrRecruiterResponse response, int statusCode) {
        // The body is dereferenced directly, so a non-null response is required here.
        UserSession.saveUserSession(null, response.candidate, response.recruiter);
    }
    
    @Override
    protected boolean isDelayed() {
        return false;
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<MyCandidateOrRecruiterResponse> call) {
        super.onFailure(result, call);
        // Listeners are told of the error first. On a 404, the session is logged out and the
        // service provider is reset on a background thread, and the app restart is then posted to
        // the main handler.
        if (result.httpCode == 404) {
            App.getBackgroundExecutor().execute(MyCandidateRequest::clearAndRefresh);
        }
    }
}

/*
 * Uploads the push token for a logged-in user and, on success, tells PushManager that the new
 * token is registered. The previous token stored in settings is sent alongside the request. The
 * token field carries the value from createCall to storeResponse.
 */
package app.remote.cache;

import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.PushTokenRequest;
import com.bellalor.core.service.PushManager;

import retrofit2.Call;

public class PushTokenUploader extends CachedRequest<PushTokenRequest, Void> {

    private String token;

    @Override
    protected boolean isDelayed() {
        return true;
    }

    private boolean isAuthorized()
    {
        return UserSession.isLoggedIn();
    }

    @Override
    protected Call<Void> createCall(PushTokenRequest params, boolean forceExecuteIfExecuting) {
        // Refuses to build a call when no user session is logged in, throwing
        // IllegalStateException instead of returning a call.
        if(!isAuthorized()) {
            throw new IllegalStateException("Isn't valid");
        }
        token = params.token;
        // The first argument is the token that the registration requests saved under this same
        // settings key.
        return ApiServiceProvider.getService().sendPushToken(App.getSettings().getString("OLD_PUSH_TOKEN"), params);
    }

    @Override
    protected RequestRunner.Response2<Void> getCachedResponse(PushTokenRequest params) {
        return null;
    }

    @Override
    protected void storeResponse(Void response, int httpCode) {
        PushManager.getInstance().markTokenRegistered(token);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call<Void> call) {
        super.onFailure(error,call);
    }
}

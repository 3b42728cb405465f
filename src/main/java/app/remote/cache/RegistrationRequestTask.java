/*
 * Registers a user through the register endpoint and, on success, stores the request's device
 * token in settings and saves the session carried by the AuthResponse.
 */
package app.remote.cache;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RegistrationRequest;
import com.bellalor.core.data.remote.model.response.AuthResponse;

import retrofit2.Call;

public class RegistrationRequestTask extends CachedRequest<RegistrationRequest, AuthResponse> {

    /**
     * Set by createCall so storeResponse can read the device token. If storeResponse runs before
     * any call was created, the token step is skipped.
     */
    private RegistrationRequest request;

    @Override
    protected boolean isDelayed() {
        return true;
    }

    @Override
    public Call<AuthResponse> createCall(RegistrationRequest params, boolean forceExecuteIfExecuting) {
        request = params;
        return ApiServiceProvider.getService().register(params);
    }

    @Override
    protected RequestRunner.Response2<AuthResponse> getCachedResponse(RegistrationRequest params) {
        return null;
    }

    @Override
    protected void storeResponse(AuthResponse response, int httpCode) {
        if(request!=null)
            App.getSettings().putString("OLD_PUSH_TOKEN",request.device.token);

        // The session is saved whether or not a request was recorded.
        response.saveSession();
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call<AuthResponse> call) {
        super.onFailure(error,call);
    }
}

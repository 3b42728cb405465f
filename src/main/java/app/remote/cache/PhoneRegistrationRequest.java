/*
 * Sends a phone registration request and, on success, persists what the server returned.
 * createCall picks one of two service endpoints from the params and remembers those params.
 * storeResponse later reads the remembered device token and saves the session according to the
 * response's runtime type, so createCall must run before storeResponse for the token to be kept.
 */
package app.remote.cache;

import android.text.TextUtils;

import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RegistrationByPhoneRequest;
import com.bellalor.core.data.remote.model.response.AuthResponse;
import com.bellalor.core.data.remote.model.response.RegistrationResponse;

import retrofit2.Call;

public class PhoneRegistrationRequest extends CachedRequest<RegistrationByPhoneRequest, Object> {

    /**
     * Params of the latest createCall. storeResponse reads their device token, and the field stays
     * null until a call has been created.
     */
    private RegistrationByPhoneRequest request;

    @Override
    protected boolean isDelayed() {
        return true;
    }


    @Override
    public Call<Object> createCall(RegistrationByPhoneRequest params, boolean forceExecuteIfExecuting) {
        request = params;
        // An empty or null phone number selects registerByPhone(params); otherwise the number is
        // also passed separately to registerByPhoneNumber. Casting through the raw Call lets
        // either call be returned as Call<Object>, which is why storeResponse tests the response
        // type.
        return TextUtils.isEmpty(params.phoneNumber) ? (Call<Object>) (Call) ApiServiceProvider.getService().registerByPhone(params)
                : (Call<Object>) (Call) ApiServiceProvider.getService().registerByPhoneNumber(params.phoneNumber, params);
    }

    @Override
    protected RequestRunner.Response2<Object> getCachedResponse(RegistrationByPhoneRequest params) {
        return null;
    }

    @Override
    protected void storeResponse(Object response, int httpCode) {
        if(request!=null)
        {
            App.getSettings().putString("OLD_PUSH_TOKEN",request.device.token);
        }

        if(response instanceof RegistrationResponse)
        {
            RegistrationResponse registrationResponse = (RegistrationResponse)response;

            // A RegistrationResponse with neither a candidate nor a recruiter saves no session;
            // only the push token above is stored.
            if(registrationResponse.candidate!=null||registrationResponse.recruiter!=null)
            {
                UserSession.saveUserSession(registrationResponse.token,registrationResponse.candidate,registrationResponse.recruiter);
            }

        } else if (response instanceof AuthResponse)
        {
            AuthResponse authResponse = (AuthResponse)response;
            authResponse.saveSession();
        }
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call<Object> call) {
        super.onFailure(error,call);
    }
}

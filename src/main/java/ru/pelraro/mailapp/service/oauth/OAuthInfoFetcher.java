/*
 * Supplies the OAuth service connection hooks for the single-account info call: the request sends
 * the SDK client id, and the returned OAuthInfo provides both the result code and the result
 * itself.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.Executor;

import callback.ResultCallback;

import ru.pelraro.auth.sdk.AuthSdk;

public class OAuthInfoFetcher extends OAuthServiceConnection<OAuthInfoService, OAuthInfo, OAuthInfo> {

    public OAuthInfoFetcher(ResultCallback<OAuthInfo> callback, Executor callbackExecutor) {
        super(callback, callbackExecutor);
    }

    @Override
    int parseResponseCode(OAuthInfo response) {
        return response.getResultCode();
    }

    @Override
    OAuthInfoService toServiceInterface(IBinder iBinder) {
        return OAuthInfoService.OAuthInfoServiceStub.asInterface(iBinder);
    }

    @Override
    OAuthInfo sendRequest(OAuthInfoService service) throws RemoteException {
        return service.getOAuthInfo(AuthSdk.getInstance().getOAuthParams().getClientId());
    }

    @Override
    OAuthInfo parseResult(OAuthInfo response) {
        // No conversion is needed, so the object the service returned is handed on as it is.
        return response;
    }
}

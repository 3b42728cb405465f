/*
 * Runs the authorization call over the OAuth info service for one login. The request Bundle
 * carries the client id, the login and the code-challenge flag from the SDK's OAuthParams, and a
 * successful reply becomes an AuthResult.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.Executor;

import callback.ResultCallback;

import ru.pelraro.auth.sdk.AuthResult;
import ru.pelraro.auth.sdk.AuthSdk;
import ru.pelraro.auth.sdk.OAuthParams;

public class OAuthLoginFetcher extends OAuthServiceConnection<OAuthInfoService, OAuthLoginResult, AuthResult> {

    private String login;

    public OAuthLoginFetcher(String login, ResultCallback<AuthResult> callback, Executor callbackExecutor) {
        super(callback, callbackExecutor);
        this.login = login;
    }

    @Override
    int parseResponseCode(OAuthLoginResult response) {
        return response.getResultCode();
    }

    @Override
    OAuthInfoService toServiceInterface(IBinder iBinder) {
        return OAuthInfoService.OAuthInfoServiceStub.asInterface(iBinder);
    }

    @Override
    AuthResult parseResult(OAuthLoginResult response) {
        String authCode = response.getAuthCode();
        // A reply without an auth code throws IllegalStateException instead of giving a result;
        // the code verifier is passed on without a null check.
        if (authCode == null) {
            throw new IllegalStateException("auth code null");
        }
        return new AuthResult(authCode, response.getCodeVerifier());
    }

    @Override
    OAuthLoginResult sendRequest(OAuthInfoService service) throws RemoteException {
        Bundle params = new Bundle();
        OAuthParams authParams = AuthSdk.getInstance().getOAuthParams();
        params.putString("client_id", authParams.getClientId());
        params.putString("login", login);
        params.putBoolean("use_code_challenge", authParams.isUseCodeChallenge());
        return service.authorize(params);
    }

    /**
     * This is the only fetcher shown that overrides this method; it points the connection at the
     * OAuthInfoServiceV3 class.
     */
    @Override
    protected String getServiceClassName() {
        return "ru.pelraro.mailapp.service.oauth.OAuthInfoServiceV3";
    }
}

/*
 * Implements AccountApi by building one request object per call and turning it into a reactive
 * result. Most methods go through ApiRequest.toSingle or toObservable with the same fixed trailing
 * arguments. getProfileNavigation and sendGetAccessToken instead call
 * ObservableRequestsKt.toObservable, passing the api manager from the shared AppConfig.INSTANCE.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import account.api.AccountChangePasswordRequest;
import account.api.AccountGetIdentityCardRequest;
import account.api.AccountGetProfileNavigationRequest;
import account.api.AccountGetProfileShortInfoRequest;
import account.api.AccountGetSettingsRequest;
import account.api.AccountGetTogglesRequest;
import account.api.AccountGetUserInfoRequest;
import account.api.AccountGetUserProfileRequest;
import account.signing.AccountSignedResponse;
import account.signing.ChangePasswordResponse;
import account.signing.ProfileNavigationInfo;
import account.signing.ProfileShortInfo;
import account.signing.TogglesResponse;

import api.ApiRequest;
import api.bridge.ObservableRequestsKt;

import app.auth.api.CheckAccessRequest;
import app.config.AppConfig;

import auth.WebAuthRequest;
import auth.params.OAuthParams2;
import auth.result.AuthResult;

import auth2.CheckAccessResponse;

import com.vk.superapp.api.dto.identity.WebIdentityCardData;

import java.util.List;

import org.json.JSONObject;

public class AccountApiImpl implements AccountApi {

    @Override
    public Single<TogglesResponse> loadToggles(List<String> toggles) {
        return ApiRequest.toSingle(new AccountGetTogglesRequest(toggles), null, 1, null);
    }

    @Override
    public Single<ProfileShortInfo> sendGetProfileShortInfo(String customId, String fields) {
        // Optional values are applied only when non-null, so a null customId or fields leaves the
        // request's own defaults in place.
        ApiRequest<ProfileShortInfo> request = new AccountGetProfileShortInfoRequest();
        if (customId != null) {
            request.setCustomId(customId, null);
        }
        if (fields != null) {
            request.setFields(fields);
        }
        // The request is first turned into an Observable, and the result of f0 on it is returned
        // as the Single; the raw type hides the element type.
        Single single = ApiRequest.toObservable(request, null, 1, null).f0();
        return single;
    }

    @Override
    public Observable<AccountSignedResponse> getUserProfile(long userId) {
        return ApiRequest.toObservable(new AccountGetUserProfileRequest(userId), null, 1, null);
    }

    @Override
    public Single<CheckAccessResponse> checkAccess(String applicationId, String redirectUrl, String responseMode) {
        // CheckAccessRequest takes responseMode first, so its argument order differs from this
        // method's signature; keep that order when editing.
        return ApiRequest.toSingle(new CheckAccessRequest(responseMode, applicationId, redirectUrl), null, 1, null);
    }

    @Override
    public Observable<JSONObject> getSettingsJson(long userId, long tokenId) {
        return ApiRequest.toObservable(new AccountGetSettingsRequest(tokenId), null, 1, null);
    }

    @Override
    public Single<ProfileNavigationInfo> getProfileNavigation() {
        Single single = ObservableRequestsKt.toObservable(new AccountGetProfileNavigationRequest(),
                AppConfig.INSTANCE.getApiManager(), null, null, false, null, 30, null).I();
        return single;
    }

    @Override
    public Observable<AuthResult> sendGetAccessToken(long clientId, OAuthParams2 args, String tokenParameter) {
        // Null falls back to access_token, which is what DefaultImpls.sendGetAccessToken with mask
        // bit 4 produces.
        String token = tokenParameter == null ? "access_token" : tokenParameter;
        AppConfig config = AppConfig.INSTANCE;
        String host = (String) config.getAppInfo().getHostProvider().y();
        return ObservableRequestsKt.toObservable(new WebAuthRequest("https://" + host + "/authorize", args, token),
                config.getApiManager(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<AccountSignedResponse> getUserInfo(long oAuthId) {
        return ApiRequest.toObservable(new AccountGetUserInfoRequest(oAuthId), null, 1, null);
    }

    @Override
    public Single<ChangePasswordResponse> changePassword(
        String password,
        String currentPassword,
        String code,
        String validatePasswordSid,
        String restoreAccessCodeSid
    ) {
        // All five values pass through unchanged and in parameter order.
        return ApiRequest.toSingle(
            new AccountChangePasswordRequest(password, currentPassword, code, validatePasswordSid, restoreAccessCodeSid),
            null, 1, null);
    }

    @Override
    public Observable<WebIdentityCardData> getIdentityCard(long oAuthId) {
        return ApiRequest.toObservable(new AccountGetIdentityCardRequest(), null, 1, null);
    }

}

/*
 * Implements AuthApi2 by wrapping each call's arguments in a request object and turning it into an
 * RxJava stream. Most methods pass the request to ObservableRequestsKt.toObservable along with the
 * service from the shared AppConfig.instance. A few call ApiRequest.toStream or toAsync directly,
 * and those take no service argument. The login methods also read the OAuth host, app id and,
 * where needed, the client secret or signature from that same AppConfig, so it must be set up
 * before any call. Methods that return Single narrow the stream with singleOrError, which errors
 * if the stream ends empty or emits more than one item.
 */
package app.gateway;

import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.api.models.AuthResult;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import com.vk.superapp.api.dto.auth.a_2;
import com.vk.superapp.api.dto.auth.b_2;
import com.vk.superapp.api.dto.auth.c_2;
import com.vk.superapp.api.states.VkAuthState;

import java.util.List;

import api.ApiRequest;
import api.bridge.ObservableRequestsKt;
import app.auth.api.AuthByAccessTokenRequest;
import app.auth.api.AuthByExchangeTokenRequest;
import app.auth.api.AuthByHashRequest;
import app.auth.api.AuthByPasswordRequest;
import app.auth.api.AuthByProvidedTokensRequest;
import app.auth.api.AuthGetCredentialsRequest;
import app.auth.api.CheckSilentTokenRequest;
import app.auth.api.EsiaSignatureRequest;
import app.auth.api.ExchangeTokenInfoRequest;
import app.auth.api.GetAppScopesRequest;
import app.auth.api.GetConfigRequest;
import app.auth.api.GetContinuationForServiceRequest;
import app.auth.api.GetCredentialsForAppRequest;
import app.auth.api.LogoutRequest;
import app.auth.api.SignInWithPartialTokenRequest;
import app.auth.api.SignUpRequest;
import app.auth.api.JalsaVelProvidersRequest;
import app.auth.api.ValidateAccountRequest;
import app.auth.api.ValidateEmailConfirmRequest;
import app.auth.api.ValidateEmailRequest;
import app.auth.api.ValidateLoginRequest;
import app.auth.api.ValidatePhoneCheckRequest;
import app.auth.api.ValidatePhoneConfirmRequest;
import app.auth.api.ValidatePhoneInfoRequest;
import app.auth.api.ValidatePhoneRequest;
import app.auth.api.ValidateSuperAppToken;
import app.config.AppConfig;
import auth2.RemoteConfig;
import auth2.SignUpResult;
import auth2.JalsaVelProvider;
import auth2.ValidatePhoneInfo;
import auth2.VkAuthAppCredentials;
import auth2.VkAuthAppScope;
import auth2.VkAuthContinuationResponse;
import auth2.VkAuthProfileResponse;
import auth2.VkAuthProvidedTokensResponse;
import auth2.VkAuthServiceCredentials;
import auth2.VkEsiaSignature;
import auth2.ValidateSuperappTokenResponse;
import profile.Gender;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

/**
 * Holds no fields. Every call reads AppConfig.instance afresh, so a change to that config takes
 * effect on the next request.
 */
public class AuthApiImpl2 implements AuthApi2 {
    @Override
    public Observable<VkAuthValidatePhoneResult> validatePhone(String providerId, String phone, boolean silent, boolean skipValidation, boolean isFutureValidation, boolean authMethod) {
        // No argument here is null-checked. The trailing false, 64 and null are fixed constructor
        // arguments that come from no caller value.
        return ObservableRequestsKt.toObservable$default(new ValidatePhoneRequest(providerId, phone, silent, skipValidation, isFutureValidation, authMethod, false, 64, null), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<b_2> checkLogin(String login) {
        // A null login throws inside Intrinsics before the request is built, so no call goes out.
        Intrinsics.checkNotNullParameter(login, "login");
        return ObservableRequestsKt.toObservable$default(new ValidateAccountRequest(login), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<List<VkAuthAppScope>> getAuthProviders() {
        // Takes no input; the request is built empty and sent with the shared service.
        return ObservableRequestsKt.toObservable$default(new GetAppScopesRequest(), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Single<List<VkAuthServiceCredentials>> getCredentialsForService(String uuid, long appId, int timestamp, String packageName, String digestHash, String token, String hash, String csi) {
        // Only uuid, packageName and digestHash are required; appId and timestamp are primitives
        // and cannot be null.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(digestHash, "digestHash");
        // Uses ApiRequest.toStream and then singleOrError to produce an Single. token, hash
        // and csi are not checked and pass through as given.
        Single singleResult = ApiRequest.toStream$default(new AuthGetCredentialsRequest(uuid, appId, timestamp, packageName, digestHash, token, hash, csi), null, 1, null).singleOrError();
        // Throws if singleOrError returned null. The resulting Single then gives exactly one
        // credentials list, or an error when the stream emits zero or several lists.
        Intrinsics.checkNotNullExpressionValue(singleResult, "AuthGetCredentialsForSer\u2026         .singleOrError()");
        return singleResult;
    }

    @Override
    public Observable<AuthResult> signInWithPartialToken(String partialToken, String password, String extendHash) {
        Intrinsics.checkNotNullParameter(partialToken, "partialToken");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(extendHash, "extendHash");
        // The singleton is read once into a local, so the host, app id and service below all come
        // from the same AppConfig reference.
        AppConfig appConfig = AppConfig.instance;
        return ObservableRequestsKt.toObservable$default(new SignInWithPartialTokenRequest(appConfig.getOAuthHost(), appConfig.getAppId(), partialToken, password, extendHash), appConfig.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Single<List<JalsaVelProvider>> getJalsaVelProviders() {
        // Unlike getCredentialsForService, this sends through toObservable with the service before
        // narrowing to one emission.
        Single singleResult = ObservableRequestsKt.toObservable$default(new JalsaVelProvidersRequest(), AppConfig.instance.getService(), null, null, false, null, 30, null).singleOrError();
        Intrinsics.checkNotNullExpressionValue(singleResult, "AuthGetJalsaVelProvide\u2026         .singleOrError()");
        return singleResult;
    }

    @Override
    public Observable<String> validateEmail(String sid, boolean isExternalService) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        // isExternalService is a primitive flag and goes into ValidateEmailRequest unchanged.
        return ObservableRequestsKt.toObservable$default(new ValidateEmailRequest(sid, isExternalService), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<c_2> signUpWithLogin(String login, String password, String source) {
        // password is not checked, so a null password reaches ValidateLoginRequest as given.
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(source, "source");
        return ObservableRequestsKt.toObservable$default(new ValidateLoginRequest(login, password, source), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<SignUpResult> signUp(String login, String password, String firstName, String lastName, Gender gender, String phone, String sid, String phonePrefix, boolean voipAvailable, String country, String phoneCountry, boolean isGoogleAuth) {
        // Only gender and sid are required; login, password, names, phone and country fields pass
        // through without a null check.
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(sid, "sid");
        return ObservableRequestsKt.toObservable$default(new SignUpRequest(login, password, firstName, lastName, gender, phone, sid, phonePrefix, voipAvailable, country, phoneCountry, isGoogleAuth), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Single<AuthResult> authByExchangeToken(UserId userId, String exchangeToken) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        AppConfig appConfig = AppConfig.instance;
        // Sends the stored auth token and version code, then narrows the stream to one
        // Single.
        Single singleResult = ObservableRequestsKt.toObservable$default(new AuthByExchangeTokenRequest(appConfig.getOAuthHost(), userId, exchangeToken, appConfig.getAppId()), appConfig.getService(), null, null, false, null, 30, null).singleOrError();
        // Guards the narrowed stream against a null before it is returned as a Single.
        Intrinsics.checkNotNullExpressionValue(singleResult, "AuthByExchangeToken(\n   \u2026         .singleOrError()");
        return singleResult;
    }

    @Override
    public Single<VkAuthContinuationResponse> getAuthCodeInfo(int tag, String appPackageName, String appHash, String clientId, boolean anonymous) {
        // Marks the request anonymous as the caller asks and always silent, then converts it with
        // toAsync, which yields the Single without singleOrError. None of the string arguments is
        // null-checked here.
        return ApiRequest.toAsync$default(new GetContinuationForServiceRequest(tag, appPackageName, appHash, clientId).setAnonymous(anonymous).setSilent(true), null, 1, null);
    }

    @Override
    public Observable<AuthResult> authByAccessToken(String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        AppConfig appConfig = AppConfig.instance;
        // Combines the caller's token with the host and app id from AppConfig.
        return ObservableRequestsKt.toObservable$default(new AuthByAccessTokenRequest(appConfig.getOAuthHost(), appConfig.getAppId(), accessToken), appConfig.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<Boolean> logout() {
        AppConfig appConfig = AppConfig.instance;
        // Only the app id from AppConfig goes into the request; the caller supplies nothing.
        return ObservableRequestsKt.toObservable$default(new LogoutRequest(appConfig.getAppId()), appConfig.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<a_2> authByPhone(String phone, String sid, String code, String service, String source, boolean record, boolean sendCode) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        // Sends ValidatePhoneConfirmRequest. Only sid is required, so phone, code, service and
        // source can be null here.
        return ObservableRequestsKt.toObservable$default(new ValidatePhoneConfirmRequest(phone, sid, code, service, source, record, sendCode), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<a_2> validateEmailConfirm(String sid, String code, boolean autoAuth) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(code, "code");
        // sid and code must both be non-null; autoAuth is forwarded as given.
        return ObservableRequestsKt.toObservable$default(new ValidateEmailConfirmRequest(sid, code, autoAuth), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<AuthResult> authBySilentToken(VkAuthState authState, String silentToken, String uuid, String hash) {
        Intrinsics.checkNotNullParameter(authState, "authState");
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        AppConfig appConfig = AppConfig.instance;
        // Besides the caller's token, uuid and hash, the request gets the host, app id and client
        // secret from AppConfig, with authState as the last argument. hash is the one input left
        // unchecked.
        return ObservableRequestsKt.toObservable$default(new CheckSilentTokenRequest(appConfig.getOAuthHost(), appConfig.getAppId(), appConfig.getClientSecret(), silentToken, uuid, hash, authState), appConfig.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Single<ValidateSuperappTokenResponse> getAuthState(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // Converts with toAsync, so no singleOrError step is needed to get the Single.
        return ApiRequest.toAsync$default(new ValidateSuperAppToken(token), null, 1, null);
    }

    @Override
    public Observable<VkAuthProvidedTokensResponse> authByProvidedTokens(String silentToken, String password, String silentTokenUuid, List<String> providedTokens, List<String> providedUuids) {
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
        Intrinsics.checkNotNullParameter(providedTokens, "providedTokens");
        Intrinsics.checkNotNullParameter(providedUuids, "providedUuids");
        AppConfig appConfig = AppConfig.instance;
        // All five inputs, including both lists, must be non-null. The two lists are handed over
        // as they are, and their sizes are not compared here.
        return ObservableRequestsKt.toObservable$default(new AuthByProvidedTokensRequest(appConfig.getOAuthHost(), appConfig.getAppId(), silentToken, password, silentTokenUuid, providedTokens, providedUuids), appConfig.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Single<VkAuthValidatePhoneCheckResponse> validatePhoneCheck(boolean silent, Long uid) {
        // silent and uid go straight into the request, and the stream is narrowed to a single
        // response.
        Single singleResult = ObservableRequestsKt.toObservable$default(new ValidatePhoneCheckRequest(silent, uid), AppConfig.instance.getService(), null, null, false, null, 30, null).singleOrError();
        Intrinsics.checkNotNullExpressionValue(singleResult, "AuthValidatePhoneCheck(i\u2026iManager).singleOrError()");
        return singleResult;
    }

    @Override
    public Single<VkAuthProfileResponse> getExchangeTokenInfo(String exchangeToken) {
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        AppConfig appConfig = AppConfig.instance;
        // The app id comes from AppConfig; the caller supplies only the exchange token.
        Single singleResult = ObservableRequestsKt.toObservable$default(new ExchangeTokenInfoRequest(exchangeToken, appConfig.getAppId()), appConfig.getService(), null, null, false, null, 30, null).singleOrError();
        Intrinsics.checkNotNullExpressionValue(singleResult, "AuthGetExchangeTokenInfo\u2026         .singleOrError()");
        return singleResult;
    }

    @Override
    public Observable<ValidatePhoneInfo> getValidatePhoneInfo(String sid, String phone, boolean isFutureValidation) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Returns the toStream Observable without singleOrError, and without the service used by
        // most other methods.
        return ApiRequest.toStream$default(new ValidatePhoneInfoRequest(sid, phone, isFutureValidation), null, 1, null);
    }

    @Override
    public Observable<VkEsiaSignature> getSessionInfo() {
        AppConfig appConfig = AppConfig.instance;
        // Takes no caller input; the host, app id and client secret all come from AppConfig.
        return ObservableRequestsKt.toObservable$default(new EsiaSignatureRequest(appConfig.getOAuthHost(), appConfig.getAppId(), appConfig.getClientSecret()), appConfig.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<AuthResult> authByPassword(VkAuthState authState, String login, boolean accept, String sourceScreen, boolean isPhoneValidation) {
        Intrinsics.checkNotNullParameter(authState, "authState");
        AppConfig appConfig = AppConfig.instance;
        // Adds the signature from AppConfig to the app id and client secret. login is not
        // null-checked.
        return ObservableRequestsKt.toObservable$default(new AuthByPasswordRequest(authState, appConfig.getSignature(), login, appConfig.getAppId(), appConfig.getClientSecret(), accept, sourceScreen, isPhoneValidation), appConfig.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Single<RemoteConfig> getTorvaViaConfig(int appId) {
        // appId comes from the caller, not from AppConfig as in the login methods.
        Single singleResult = ObservableRequestsKt.toObservable$default(new GetConfigRequest(appId), AppConfig.instance.getService(), null, null, false, null, 30, null).singleOrError();
        Intrinsics.checkNotNullExpressionValue(singleResult, "AuthGetTorvaViaRemoteCo\u2026         .singleOrError()");
        return singleResult;
    }

    @Override
    public Observable<AuthResult> authByHash(String accessToken, String providedHash, String providedUuid, String clientDeviceId, String screenName) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(providedHash, "providedHash");
        Intrinsics.checkNotNullParameter(providedUuid, "providedUuid");
        Intrinsics.checkNotNullParameter(clientDeviceId, "clientDeviceId");
        AppConfig appConfig = AppConfig.instance;
        // screenName is the only argument not null-checked.
        return ObservableRequestsKt.toObservable$default(new AuthByHashRequest(appConfig.getOAuthHost(), appConfig.getAppId(), accessToken, providedHash, providedUuid, clientDeviceId, screenName), appConfig.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Single<List<VkAuthAppCredentials>> getCredentialsForApp(long appId) {
        // Uses toStream with no service, then narrows to one list as getCredentialsForService
        // does.
        Single singleResult = ApiRequest.toStream$default(new GetCredentialsForAppRequest(appId), null, 1, null).singleOrError();
        Intrinsics.checkNotNullExpressionValue(singleResult, "AuthGetCredentialsForApp\u2026         .singleOrError()");
        return singleResult;
    }
}

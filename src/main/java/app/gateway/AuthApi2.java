/*
 * Declares the authentication gateway contract. It covers login by exchange token, access token,
 * phone, silent token, hash, password, partial token or provided tokens, along with sign-up, phone
 * and email validation, credential and config lookup, and logout. Callers hold an AuthApi2 and get
 * RxJava streams back. The nested DefaultImpls helpers let a caller skip some boolean flags: each
 * helper fills the skipped flags with fixed values and then calls the full-argument method on the
 * same instance. An implementation therefore only has to supply the full-argument methods.
 */
package app.gateway;

import com.vk.auth.api.models.AuthResult;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import com.vk.superapp.api.dto.auth.a_2;
import com.vk.superapp.api.dto.auth.b_2;
import com.vk.superapp.api.dto.auth.c_2;
import com.vk.superapp.api.states.VkAuthState;

import java.util.List;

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
 * Authentication gateway. Single-answer calls return Single, and the rest return
 * Observable.
 */
public interface AuthApi2 {

    // Applies default argument values for the bits set in mask before delegating.
    public static final class DefaultImpls {
        /**
         * mask is a bit set over parameter positions counted from zero, so bit value 4 is position
         * 2, isFutureValidation. For example, mask 4 with isFutureValidation false still sends
         * true, while mask 0 keeps the caller's false. A non-null handler is refused with
         * UnsupportedOperationException before any request is made.
         */
        public static Observable getValidatePhoneInfo$default(AuthApi2 api, String sid, String phone, boolean isFutureValidation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getValidatePhoneInfo");
            }
            if ((mask & 4) != 0) {
                isFutureValidation = true;
            }
            return api.getValidatePhoneInfo(sid, phone, isFutureValidation);
        }

        /**
         * Bit value 2 is position 1, isExternalService. When that bit is set the flag becomes true
         * whatever was passed; otherwise the caller's value goes on to validateEmail on the given
         * api.
         */
        public static Observable validateEmail$default(AuthApi2 api, String sid, boolean isExternalService, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateEmail");
            }
            if ((mask & 2) != 0) {
                isExternalService = true;
            }
            return api.validateEmail(sid, isExternalService);
        }

        /**
         * Bit value 4 covers autoAuth at position 2, so mask 4 turns autoAuth on. Other bits have
         * no effect, and sid and code always pass through unchanged.
         */
        public static Observable validateEmailConfirm$default(AuthApi2 api, String sid, String code, boolean autoAuth, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateEmailConfirm");
            }
            if ((mask & 4) != 0) {
                autoAuth = true;
            }
            return api.validateEmailConfirm(sid, code, autoAuth);
        }

        /**
         * Only two of the six flags get values here: bit value 16 forces isFutureValidation to
         * true and bit value 32 forces authMethod to false. For example, mask 48 sends true and
         * false for those two whatever was passed. silent and skipValidation are always forwarded
         * as given.
         */
        public static Observable validatePhone$default(AuthApi2 api, String providerId, String phone, boolean silent, boolean skipValidation, boolean isFutureValidation, boolean authMethod, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validatePhone");
            }
            return api.validatePhone(providerId, phone, silent, skipValidation, (mask & 16) != 0 ? true : isFutureValidation, (mask & 32) != 0 ? false : authMethod);
        }
    }

    Single<AuthResult> authByExchangeToken(UserId userId, String exchangeToken);

    Observable<AuthResult> authByAccessToken(String accessToken);

    Observable<a_2> authByPhone(String phone, String sid, String code, String service, String source, boolean record, boolean sendCode);

    /**
     * Returns the same a_2 type as authByPhone. The validateEmailConfirm$default helper supplies
     * autoAuth true when bit value 4 is set.
     */
    Observable<a_2> validateEmailConfirm(String sid, String code, boolean autoAuth);

    Observable<AuthResult> authBySilentToken(VkAuthState authState, String silentToken, String uuid, String hash);

    Observable<AuthResult> authByHash(String accessToken, String providedHash, String providedUuid, String clientDeviceId, String screenName);

    Observable<AuthResult> authByPassword(VkAuthState authState, String login, boolean accept, String sourceScreen, boolean isPhoneValidation);

    /**
     * uid is a boxed Long, so unlike the primitive ids elsewhere in this interface it can be null.
     */
    Single<VkAuthValidatePhoneCheckResponse> validatePhoneCheck(boolean silent, Long uid);

    /**
     * The getValidatePhoneInfo$default helper supplies isFutureValidation true when bit value 4 is
     * set.
     */
    Observable<ValidatePhoneInfo> getValidatePhoneInfo(String sid, String phone, boolean isFutureValidation);

    Single<VkAuthProfileResponse> getExchangeTokenInfo(String exchangeToken);

    Observable<SignUpResult> signUp(String login, String password, String firstName, String lastName, Gender gender, String phone, String sid, String phonePrefix, boolean voipAvailable, String country, String phoneCountry, boolean isGoogleAuth);

    Observable<AuthResult> signInWithPartialToken(String partialToken, String password, String extendHash);

    Observable<Boolean> logout();

    /**
     * One of the Single lookups; anonymous is a plain flag handed to the request.
     */
    Single<VkAuthContinuationResponse> getAuthCodeInfo(int tag, String appPackageName, String appHash, String clientId, boolean anonymous);

    Observable<VkAuthProvidedTokensResponse> authByProvidedTokens(String silentToken, String password, String silentTokenUuid, List<String> providedTokens, List<String> providedUuids);

    Single<ValidateSuperappTokenResponse> getAuthState(String token);

    Single<List<JalsaVelProvider>> getJalsaVelProviders();

    /**
     * timestamp is an int while appId is a long.
     */
    Single<List<VkAuthServiceCredentials>> getCredentialsForService(String uuid, long appId, int timestamp, String packageName, String digestHash, String token, String hash, String csi);

    Single<List<VkAuthAppCredentials>> getCredentialsForApp(long appId);

    Observable<List<VkAuthAppScope>> getAuthProviders();

    Observable<c_2> signUpWithLogin(String login, String password, String source);

    Observable<b_2> checkLogin(String login);

    Observable<String> validateEmail(String sid, boolean isExternalService);

    /**
     * The validatePhone$default helper fills isFutureValidation and authMethod; the other four
     * arguments have no fallback.
     */
    Observable<VkAuthValidatePhoneResult> validatePhone(String providerId, String phone, boolean silent, boolean skipValidation, boolean isFutureValidation, boolean authMethod);

    Observable<VkEsiaSignature> getSessionInfo();

    Single<RemoteConfig> getTorvaViaConfig(int appId);
}

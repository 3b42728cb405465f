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
import reactive.AsyncResult;
import reactive.AuthMethodStream;

/**
 * Authentication gateway. Single-answer calls return AsyncResult, and the rest return
 * AuthMethodStream.
 */
public interface AuthApi2 {

    // Applies default argument values for the bits set in mask before delegating.
    public static final class DefaultImpls {
        public static AuthMethodStream getValidatePhoneInfo$default(AuthApi2 api, String sid, String phone, boolean isFutureValidation, int mask, Object handler) {
            // Any non-null handler is rejected, so callers must always pass null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getValidatePhoneInfo");
            }
            // Each mask bit is one parameter position: 1 is the first, 2 the second, 4 the third.
            // Bit 4 means isFutureValidation was omitted, so it becomes true.
            if ((mask & 4) != 0) {
                isFutureValidation = true;
            }
            return api.getValidatePhoneInfo(sid, phone, isFutureValidation);
        }

        public static AuthMethodStream validateEmail$default(AuthApi2 api, String sid, boolean isExternalService, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateEmail");
            }
            // Bit 2 marks the second parameter, isExternalService, as omitted; it then defaults to
            // true.
            if ((mask & 2) != 0) {
                isExternalService = true;
            }
            return api.validateEmail(sid, isExternalService);
        }

        public static AuthMethodStream validateEmailConfirm$default(AuthApi2 api, String sid, String code, boolean autoAuth, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateEmailConfirm");
            }
            // Bit 4 marks autoAuth as omitted; it then defaults to true.
            if ((mask & 4) != 0) {
                autoAuth = true;
            }
            return api.validateEmailConfirm(sid, code, autoAuth);
        }

        public static AuthMethodStream validatePhone$default(AuthApi2 api, String providerId, String phone, boolean silent, boolean skipValidation, boolean isFutureValidation, boolean authMethod, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validatePhone");
            }
            // Bit 16 is the fifth parameter, so an omitted isFutureValidation becomes true. Bit 32
            // is the sixth, so an omitted authMethod becomes false. The first four parameters have
            // no default and pass through as given.
            return api.validatePhone(providerId, phone, silent, skipValidation, (mask & 16) != 0 ? true : isFutureValidation, (mask & 32) != 0 ? false : authMethod);
        }
    }

    AsyncResult<AuthResult> authByExchangeToken(UserId userId, String exchangeToken);

    AuthMethodStream<AuthResult> authByAccessToken(String accessToken);

    AuthMethodStream<a_2> authByPhone(String phone, String sid, String code, String service, String source, boolean record, boolean sendCode);

    AuthMethodStream<a_2> validateEmailConfirm(String sid, String code, boolean autoAuth);

    AuthMethodStream<AuthResult> authBySilentToken(VkAuthState authState, String silentToken, String uuid, String hash);

    AuthMethodStream<AuthResult> authByHash(String accessToken, String providedHash, String providedUuid, String clientDeviceId, String screenName);

    AuthMethodStream<AuthResult> authByPassword(VkAuthState authState, String login, boolean accept, String sourceScreen, boolean isPhoneValidation);

    AsyncResult<VkAuthValidatePhoneCheckResponse> validatePhoneCheck(boolean silent, Long uid);

    AuthMethodStream<ValidatePhoneInfo> getValidatePhoneInfo(String sid, String phone, boolean isFutureValidation);

    AsyncResult<VkAuthProfileResponse> getExchangeTokenInfo(String exchangeToken);

    AuthMethodStream<SignUpResult> signUp(String login, String password, String firstName, String lastName, Gender gender, String phone, String sid, String phonePrefix, boolean voipAvailable, String country, String phoneCountry, boolean isGoogleAuth);

    AuthMethodStream<AuthResult> signInWithPartialToken(String partialToken, String password, String extendHash);

    AuthMethodStream<Boolean> logout();

    AsyncResult<VkAuthContinuationResponse> getAuthCodeInfo(int tag, String appPackageName, String appHash, String clientId, boolean anonymous);

    AuthMethodStream<VkAuthProvidedTokensResponse> authByProvidedTokens(String silentToken, String password, String silentTokenUuid, List<String> providedTokens, List<String> providedUuids);

    AsyncResult<ValidateSuperappTokenResponse> getAuthState(String token);

    AsyncResult<List<JalsaVelProvider>> getJalsaVelProviders();

    AsyncResult<List<VkAuthServiceCredentials>> getCredentialsForService(String uuid, long appId, int timestamp, String packageName, String digestHash, String token, String hash, String csi);

    AsyncResult<List<VkAuthAppCredentials>> getCredentialsForApp(long appId);

    AuthMethodStream<List<VkAuthAppScope>> getAuthProviders();

    AuthMethodStream<c_2> signUpWithLogin(String login, String password, String source);

    AuthMethodStream<b_2> checkLogin(String login);

    AuthMethodStream<String> validateEmail(String sid, boolean isExternalService);

    AuthMethodStream<VkAuthValidatePhoneResult> validatePhone(String providerId, String phone, boolean silent, boolean skipValidation, boolean isFutureValidation, boolean authMethod);

    AuthMethodStream<VkEsiaSignature> getSessionInfo();

    AsyncResult<RemoteConfig> getTorvaViaConfig(int appId);
}

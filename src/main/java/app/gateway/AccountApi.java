/*
 * Declares account and sign-in server calls as RxJava Single or Observable results, implemented by
 * AccountApiImpl. The nested DefaultImpls stand in for default arguments. Each static helper takes
 * the real arguments plus an int mask and a superCall object. It passes null for each argument
 * whose bit is set, then calls the matching interface method on the given instance.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import account.signing.AccountSignedResponse;
import account.signing.ChangePasswordResponse;
import account.signing.ProfileNavigationInfo;
import account.signing.ProfileShortInfo;
import account.signing.TogglesResponse;

import auth.params.OAuthParams2;
import auth.result.AuthResult;

import auth2.CheckAccessResponse;

import com.vk.superapp.api.dto.identity.WebIdentityCardData;

import java.util.List;

import org.json.JSONObject;

public interface AccountApi {

    Single<TogglesResponse> loadToggles(List<String> toggles);

    /**
     * Either argument may be null; the implementation then leaves that field unset on the request.
     */
    Single<ProfileShortInfo> sendGetProfileShortInfo(String customId, String fields);

    Observable<AccountSignedResponse> getUserProfile(long userId);

    Single<CheckAccessResponse> checkAccess(String applicationId, String redirectUrl, String responseMode);

    Observable<JSONObject> getSettingsJson(long userId, long tokenId);

    Single<ProfileNavigationInfo> getProfileNavigation();

    /**
     * A null tokenParameter makes the implementation use access_token as the token name.
     */
    Observable<AuthResult> sendGetAccessToken(long clientId, OAuthParams2 args, String tokenParameter);

    Observable<AccountSignedResponse> getUserInfo(long oAuthId);

    Single<ChangePasswordResponse> changePassword(
        String password,
        String currentPassword,
        String code,
        String validatePasswordSid,
        String restoreAccessCodeSid
    );

    Observable<WebIdentityCardData> getIdentityCard(long oAuthId);

    // Default-argument helpers: a set bit in the mask replaces that argument with null
    final class DefaultImpls {
        public static Single checkAccess(AccountApi api, String applicationId, String redirectUrl,
                                          String responseMode, int mask, Object superCall) {
            // Each helper throws UnsupportedOperationException for a non-null superCall, so it can
            // only dispatch through the instance.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkAccess");
            }
            // Bits 1, 2 and 4 map to applicationId, redirectUrl and responseMode; for example mask
            // 5 passes null, redirectUrl, null.
            return api.checkAccess((mask & 1) != 0 ? null : applicationId, (mask & 2) != 0 ? null : redirectUrl,
                    (mask & 4) != 0 ? null : responseMode);
        }

        public static Observable sendGetAccessToken(AccountApi api, long clientId, OAuthParams2 args,
                                                 String tokenParameter, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendGetAccessToken");
            }
            // Only bit 4 is checked, for tokenParameter; clientId and args always pass through, so
            // mask 3 changes nothing.
            return api.sendGetAccessToken(clientId, args, (mask & 4) != 0 ? null : tokenParameter);
        }

        public static Single sendGetProfileShortInfo(AccountApi api, String customId, String fields,
                                                      int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendGetProfileShortInfo");
            }
            // Bit 1 nulls customId and bit 2 nulls fields; mask 3 sends both as null, so neither
            // is set on the request.
            return api.sendGetProfileShortInfo((mask & 1) != 0 ? null : customId, (mask & 2) != 0 ? null : fields);
        }
    }

}

// Stand-in for the maker's sign-in SDK (its account API).
package app.superapp.api;

import account.signing.AccountInfo;
import account.signing.AccountSignedResponse;
import auth.params.OAuthParams2;
import auth2.VkAuthAppCredentials;
import com.vk.auth.api.models.AuthResult;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AccountBridge {

    Single<AccountInfo> loadAccount();

    /** The user's phone number signed for the request; the maker's API is not reached: it fails as if offline. */
    default Observable<AccountSignedResponse> signAccount(long requestId) {
        return Observable.error(new IOException("offline"));
    }

    /** Which of the scopes the app has been granted; the maker's API is not reached: it fails as if offline. */
    default Observable<Map<String, Boolean>> checkScopes(long appId, List<String> scopes) {
        return Observable.error(new IOException("offline"));
    }

    /** The user's tokens for the app's services; the maker's API is not reached: it fails as if offline. */
    default Single<List<VkAuthAppCredentials>> fetchTokens(long appId) {
        return Single.error(new IOException("offline"));
    }

    /** An access token for the app under the key; the maker's API is not reached: it fails as if offline. */
    default Observable<AuthResult> requestToken(long appId, OAuthParams2 params, String key) {
        return Observable.error(new IOException("offline"));
    }

    /** The user's email signed for the app; the maker's API is not reached: it fails as if offline. */
    default Observable<AccountSignedResponse> loadSignedEmail(long appId) {
        return Observable.error(new IOException("offline"));
    }

    /** The user's profile for the app; the maker's API is not reached: it fails as if offline. */
    default Observable<JSONObject> getSettingsJson(long appId, long userId) {
        return Observable.error(new IOException("offline"));
    }
}

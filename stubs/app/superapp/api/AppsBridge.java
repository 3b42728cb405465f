// Stand-in for the maker's apps API.
package app.superapp.api;

import com.vk.superapp.api.dto.app.AppsSecretHash;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.io.IOException;

import org.json.JSONObject;

public interface AppsBridge {

    /** The server's signature of a mini app's payload. */
    Single<AppsSecretHash> getSecretHash(long appId, String payload);

    /** Runs the mini app's method for a community widget; the server is not reached: it fails as if offline. */
    default Observable<JSONObject> callAppMethod(long groupId, long appId, String code, String type) {
        return Observable.error(new IOException("offline"));
    }

    /** Sends the user an app request (SHOW_REQUEST_BOX); the server is not reached: it fails as if offline. */
    default Observable<Boolean> requestAccess(long appId, long userId, String message, String requestKey) {
        return Observable.error(new IOException("offline"));
    }
}

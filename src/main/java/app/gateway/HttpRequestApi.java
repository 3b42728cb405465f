/*
 * Declares one call that sends an HTTP request and emits a JSONObject result.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import java.util.Map;

import org.json.JSONObject;

public interface HttpRequestApi {
    Observable<JSONObject> sendHttpRequest(long appId, String url, String method, Map<String, String> headers);
}

/*
 * Requests a secret hash for an app, optionally tied to a request id.
 */
package app.api;

import com.vk.superapp.api.dto.app.AppsSecretHash;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetSecretHashRequest extends api.ApiRequest<AppsSecretHash> {

    public GetSecretHashRequest(long appId, String requestId) {
        super("apps.getSecretHash");
        this.addLongParam("app_id", appId);
        if (requestId != null) {
            this.addStringParam("request_id", requestId);
        }
    }

    @Override
    public AppsSecretHash parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // The whole reply, not its inner response object, is handed to AppsSecretHash's fromJson.
        return AppsSecretHash.Companion.fromJson(responseJson);
    }
}

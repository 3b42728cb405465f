/*
 * Asks whether an app is allowed to send notifications.
 */
package app.api;

import org.json.JSONObject;

public final class IsNotificationsAllowedRequest extends api.ApiRequest<Boolean> {
    public IsNotificationsAllowedRequest(long appId) {
        super("apps.isNotificationsAllowed");
        this.addLongParam("app_id", appId);
    }

    @Override
    public Boolean parseResponse(JSONObject responseJson) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        JSONObject response = responseJson.optJSONObject("response");
        // A missing response object or is_allowed field yields false rather than an error; only a
        // true value, or the string "true", gives true.
        return response != null && response.optBoolean("is_allowed");
    }
}

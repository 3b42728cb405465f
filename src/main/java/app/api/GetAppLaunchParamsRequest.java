/*
 * Fetches launch parameters for a mini app from a referer and an optional group, and builds
 * AppLaunchParams from the inner response object.
 */
package app.api;

import app.launch.AppLaunchParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetAppLaunchParamsRequest extends api.ApiRequest<AppLaunchParams> {

    public GetAppLaunchParamsRequest(long appId, String referer, Long groupId) {
        super("apps.getAppLaunchParams");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referer, "referer");
        // The app id is sent under mini_app_id here, not app_id.
        this.addLongParam("mini_app_id", appId);
        this.addStringParam("referer", referer);
        // Without a group id the group_id parameter is omitted, not sent as zero.
        if (groupId != null) {
            this.addLongParam("group_id", groupId.longValue());
        }
    }

    @Override
    public AppLaunchParams parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        AppLaunchParams.Companion factory = AppLaunchParams.Companion;
        // A missing or non-object "response" throws JSONException.
        JSONObject response = responseJson.getJSONObject("response");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
        return factory.create(response);
    }
}

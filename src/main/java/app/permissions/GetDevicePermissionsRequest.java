/*
 * Declares the API request that fetches one app's device permissions by its id and turns the reply
 * into an AppPermissions value. The constructor names the remote method and sets its single
 * parameter; parse is called with the full reply and reads only its "response" object.
 */
package app.permissions;

import api.ApiRequest;

import app.launch.AppPermissions;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetDevicePermissionsRequest extends ApiRequest<AppPermissions> {

    /**
     * The id is sent under the "app_id" parameter of the "apps.getDevicePermissions" method.
     */
    public GetDevicePermissionsRequest(final long appId) {
        super("apps.getDevicePermissions");
        addParam("app_id", appId);
    }

    @Override
    @NotNull
    public AppPermissions parse(@NotNull final JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        AppPermissions.Companion factory = AppPermissions.Companion;
        // getJSONObject throws JSONException when the reply has no "response" object, so a
        // malformed reply fails parsing rather than yielding empty permissions.
        JSONObject response = responseJson.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
        return factory.create(response);
    }
}

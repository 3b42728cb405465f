package app.api;

import app.launch.AppLaunchParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetAppLaunchParamsRequest extends api.ApiRequest<AppLaunchParams> {

    public GetAppLaunchParamsRequest(long appId, String referer, Long groupId) {
        super("apps.getAppLaunchParams");
        d20.h_2.f(referer, "referer");
        // The app id goes under "mini_app_id", not "app_id".
        this.putLongParam("mini_app_id", appId);
        this.putStringParam("referer", referer);
        // group_id is optional and is sent only when it is non-null.
        if (groupId != null) {
            this.putLongParam("group_id", groupId.longValue());
        }
    }

    @Override
    public AppLaunchParams parseResponse(JSONObject responseJson) throws JSONException {
        d20.h_2.f(responseJson, "responseJson");
        AppLaunchParams.Factory factory = AppLaunchParams.Companion;
        // getJSONObject throws when "response" is missing or is not an object.
        JSONObject response = responseJson.getJSONObject("response");
        d20.h_2.e(response, "responseJson.getJSONObject(\"response\")");
        return factory.create(response);
    }
}

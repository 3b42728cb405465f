package app.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns the raw "response" object with no further parsing.
 */
public final class WidgetPreviewRequest extends api.ApiRequest<JSONObject> {

    public WidgetPreviewRequest(long groupId, long appId, String code, String type) {
        super("appWidgets.getWidgetPreview");
        d20.h_2.f(code, "code");
        d20.h_2.f(type, "type");
        this.addLongParam("group_id", groupId);
        this.addLongParam("app_id", appId);
        this.addStringParam("code", code);
        this.addStringParam("type", type);
    }

    @Override
    public JSONObject parseResponse(JSONObject responseJson) throws JSONException {
        d20.h_2.f(responseJson, "responseJson");
        // getJSONObject throws JSONException when "response" is missing or not an object.
        JSONObject response = responseJson.getJSONObject("response");
        d20.h_2.e(response, "responseJson.getJSONObject(\"response\")");
        return response;
    }
}

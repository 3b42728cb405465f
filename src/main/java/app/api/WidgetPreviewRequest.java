/*
 * Requests a widget preview for a group and app from widget code and type, and returns the inner
 * response object as raw JSON.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetPreviewRequest extends api.ApiRequest<JSONObject> {

    public WidgetPreviewRequest(long groupId, long appId, String code, String type) {
        super("appWidgets.getWidgetPreview");
        // A null code or type fails at once, before any parameter is added.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.addLongParam("group_id", groupId);
        this.addLongParam("app_id", appId);
        this.addStringParam("code", code);
        this.addStringParam("type", type);
    }

    @Override
    public JSONObject parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // No further parsing happens, so callers get the response object itself; a missing one
        // throws JSONException.
        JSONObject response = responseJson.getJSONObject("response");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
        return response;
    }
}

/*
 * Asks whether an action should be shown for an app and parses the inner response with
 * AppActionInfo's parser.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class NeedToShowActionRequest extends api.ApiRequest<AppActionInfo> {

    public NeedToShowActionRequest(long appId, String utm) {
        super("apps.needToShowAction");
        this.addLongParam("app_id", appId);
        // The utm argument is sent under the url key and left out entirely when null.
        if (utm != null) {
            this.addStringParam("url", utm);
        }
    }

    @Override
    public AppActionInfo parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Throws JSONException when the reply lacks a response object.
        JSONObject response = responseJson.getJSONObject("response");
        AppActionInfo.AppActionInfoParser parser = AppActionInfo.PARSER;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "response");
        return parser.parse(response);
    }
}

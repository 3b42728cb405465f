package app.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class NeedToShowActionRequest extends api.ApiRequest<AppActionInfo> {

    public NeedToShowActionRequest(long appId, String utm) {
        super("apps.needToShowAction");
        this.putLongParam("app_id", appId);
        // The utm value is sent under the key "url", and only when it is non-null.
        if (utm != null) {
            this.putStringParam("url", utm);
        }
    }

    @Override
    public AppActionInfo parseResponse(JSONObject responseJson) throws JSONException {
        d20.h_2.f(responseJson, "responseJson");
        // getJSONObject throws when "response" is missing, before the parser runs.
        JSONObject response = responseJson.getJSONObject("response");
        AppActionInfo.AppActionInfoParser parser = AppActionInfo.PARSER;
        d20.h_2.e(response, "response");
        return parser.parse(response);
    }
}

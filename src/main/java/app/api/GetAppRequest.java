package app.api;

import com.vk.superapp.api.dto.app.WebApiApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apps.get Info methods
 */
public final class GetAppRequest extends api.ApiRequest<WebApiApplication> {
    /**
     * @param appId App id.
     * @param ref   Ref (optional).
     */
    public GetAppRequest(long appId, String ref) {
        super("apps.get");
        this.putLongParam("app_id", appId);
        this.putIntParam("extended", 1);
        this.putStringParam("platform", "android");
        // ref is sent only when it is non-null; platform is fixed to "android".
        if (ref != null) {
            this.putStringParam("ref", ref);
        }
    }

    @Override
    public WebApiApplication parseResponse(JSONObject responseJson) throws JSONException {
        d20.h_2.f(responseJson, "responseJson");
        // Only the first entry of "items" is used; an empty array makes getJSONObject(0) throw
        // JSONException.
        JSONObject json = responseJson.getJSONObject("response").getJSONArray("items").getJSONObject(0);
        WebApiApplication.a_2 creator = WebApiApplication.CREATOR;
        d20.h_2.e(json, "json.getJSONArray(\"items\").getJSONObject(0)");
        return creator.c(json);
    }
}

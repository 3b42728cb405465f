/*
 * Loads one application's description for the Android platform and turns the first entry of
 * response.items into a WebApiApplication.
 */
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
        this.addLongParam("app_id", appId);
        // extended and platform are fixed on every call; only the id and the optional ref vary.
        this.addIntParam("extended", 1);
        this.addStringParam("platform", "android");
        if (ref != null) {
            this.addStringParam("ref", ref);
        }
    }

    @Override
    public WebApiApplication parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Only index 0 is read, so extra items are ignored, while an empty items array throws
        // JSONException, as does a missing response or items.
        JSONObject json = responseJson.getJSONObject("response").getJSONArray("items").getJSONObject(0);
        WebApiApplication.Creator creator = WebApiApplication.CREATOR;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "json.getJSONArray(\"items\").getJSONObject(0)");
        return creator.fromJson(json);
    }
}

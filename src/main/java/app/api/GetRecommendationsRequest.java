/*
 * Requests a page of recommended apps and unwraps each item's nested app object into a
 * WebApiApplication, keeping the order of the response.
 */
package app.api;

import com.vk.superapp.api.dto.app.WebApiApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiRequest;

public final class GetRecommendationsRequest extends ApiRequest<List<? extends WebApiApplication>> {
    public GetRecommendationsRequest(final String platform, final int count, final int offset, final int appId, final String ref) {
        super("apps.getRecommendations");
        // platform is optional and omitted when null, while ref is always added.
        if (platform != null) {
            this.addStringParam("platform", platform);
        }

        this.addIntParam("count", count);
        this.addIntParam("offset", offset);
        this.addIntParam("app_id", appId);
        this.addStringParam("ref", ref);
    }

    @Override
    public List<WebApiApplication> parseResponse(JSONObject json) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "responseJson");
        // getJSONObject and getJSONArray throw JSONException when response or items is missing.
        JSONArray response = json.getJSONObject("response").getJSONArray("items");
        List<WebApiApplication> list = null;
        if (response != null) {
            list = new ArrayList<>(response.length());
            for (int i = 0, e = response.length(); i < e; i++) {
                // Elements that are not objects are skipped, so the result can be shorter than
                // items.
                JSONObject itemJson = response.optJSONObject(i);
                if (itemJson != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemJson, "optJSONObject(i)");
                    WebApiApplication.Creator creator = WebApiApplication.CREATOR;
                    // Each object item must contain an "app" object or getJSONObject throws and
                    // the whole page fails; for example, items [{"app":{...}}, 5] yields one
                    // application.
                    JSONObject appJson = itemJson.getJSONObject("app");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appJson, "it.getJSONObject(\"app\")");
                    WebApiApplication app = creator.fromJson(appJson);
                    list.add(app);
                }
            }
        }

        kotlin.jvm.internal.Intrinsics.checkNotNull(list);
        return list;
    }
}

/*
 * Fetches the groups list for an app and converts every element of response.items into an
 * AppsGroupsContainer, then passes the collected list through kotlin.collections.k_2.E0 before
 * returning it.
 */
package app.api;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetGroupsListRequest extends api.ApiRequest<List<? extends AppsGroupsContainer>> {
    public GetGroupsListRequest(int originId) {
        super("apps.getGroupsList");
        // The originId argument is sent as app_id.
        this.addIntParam("app_id", originId);
    }

    @Override
    public List<AppsGroupsContainer> parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Parsing here is strict: a missing response or items throws JSONException instead of
        // returning early.
        JSONObject response = responseJson.getJSONObject("response");
        JSONArray items = response.getJSONArray("items");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "responseJson.getJSONObje\u2026   .getJSONArray(\"items\")");
        Collection list = new ArrayList(items.length());
        for (int i = 0, e = items.length(); i < e; i++) {
            // Each element must be an object, so one bad element fails the whole list; nothing is
            // filtered out, so the list length matches items.
            JSONObject json = items.getJSONObject(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "this.getJSONObject(i)");
            AppsGroupsContainer container = AppsGroupsContainer.e.a(json);
            list.add(container);
        }
        return kotlin.collections.k_2.E0(list);
    }
}

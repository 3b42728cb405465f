/*
 * Loads an app's leaderboard and joins its entries with the user profiles sent in the same reply.
 * parseResponse first indexes response.profiles into a map keyed by each user's d() value, then
 * hands that map along with each response.items element to WebGameLeaderboard's creator, so every
 * entry is built with access to all profiles.
 */
package app.api;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.app.WebGameLeaderboard;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetLeaderboardRequest extends api.ApiRequest<List<? extends WebGameLeaderboard>> {
    public GetLeaderboardRequest(long appId, int global, int userResult) {
        super("apps.getLeaderboardByApp");
        // global and userResult are passed through unchanged as integer parameters.
        this.addIntParam("global", global);
        this.addIntParam("user_result", userResult);
        this.addLongParam("app_id", appId);
    }

    @Override
    public List<WebGameLeaderboard> parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        JSONObject withSize = responseJson.getJSONObject("response");
        JSONArray items = withSize.optJSONArray("items");
        // Both arrays must be present; if either is missing or not an array, parsing returns early
        // through kotlin.collections.k_2.i().
        if (items == null) {
            return kotlin.collections.k_2.i();
        } else {
            JSONArray profiles = withSize.optJSONArray("profiles");
            if (profiles == null) {
                return kotlin.collections.k_2.i();
            } else {
                WebUserShortInfo.a_2 creator = WebUserShortInfo.CREATOR;
                Map<UserId, WebUserShortInfo> profilesMap = new LinkedHashMap<>();
                for (int i = 0, e = profiles.length(); i < e; i++) {
                    Object item = profiles.get(i);
                    // Non-object profile entries are skipped instead of throwing; a later profile
                    // with an equal key replaces the earlier one in the map.
                    JSONObject profilesJson = item instanceof JSONObject ? (JSONObject) item : null;
                    if (profilesJson != null) {
                        WebUserShortInfo user = creator.c(profilesJson);
                        profilesMap.put(user.d(), user);
                    }
                }

                List<WebGameLeaderboard> list = new ArrayList<>(items.length());
                for (int i = 0, e = items.length(); i < e; i++) {
                    // Items, in contrast, must all be objects, or getJSONObject throws; the output
                    // keeps item order and length, so 3 items and 2 profiles give 3 leaderboard
                    // entries.
                    JSONObject json = items.getJSONObject(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "this.getJSONObject(i)");
                    WebGameLeaderboard leaderboard = WebGameLeaderboard.CREATOR.c(json, profilesMap);
                    list.add(leaderboard);
                }

                return list;
            }
        }
    }
}

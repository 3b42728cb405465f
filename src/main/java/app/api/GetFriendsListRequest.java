/*
 * Fetches one page of a user's friends of type invite and converts each item into
 * WebUserShortInfo. Paging is left to the caller through offset and count, and the extended flag
 * and field list are fixed on every request.
 */
package app.api;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiRequest;

public final class GetFriendsListRequest extends ApiRequest<List<? extends WebUserShortInfo>> {

    public GetFriendsListRequest(long userId, int offset, int count) {
        super("apps.getFriendsList");
        this.addLongParam("id", userId);
        this.addStringParam("type", "invite");
        this.addIntParam("count", count);
        this.addIntParam("offset", offset);
        this.addIntParam("extended", 1);
        this.addStringParam("fields", "id,first_name,last_name,sex,photo_200");
    }

    @Override
    public List<WebUserShortInfo> parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        JSONObject json = responseJson.optJSONObject("response");
        // A missing or non-object response, and below it a missing items array, return early
        // through kotlin.collections.k_2.i() instead of throwing.
        if (json == null) {
            return kotlin.collections.k_2.i();
        } else {
            JSONArray items = json.optJSONArray("items");
            if (items == null) {
                return kotlin.collections.k_2.i();
            } else {
                List list = new ArrayList(items.length());
                int i = 0;
                for (int length = items.length(); i < length; ++i) {
                    // getJSONObject throws JSONException if an element is not an object, failing
                    // the whole page.
                    JSONObject userJson = items.getJSONObject(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userJson, "this.getJSONObject(i)");
                    WebUserShortInfo user = WebUserShortInfo.CREATOR.c(userJson);
                    // Items the creator returns null for are dropped, so three items with one
                    // rejected yield a list of two.
                    if (user != null) {
                        list.add(user);
                    }
                }

                return list;
            }
        }
    }
}

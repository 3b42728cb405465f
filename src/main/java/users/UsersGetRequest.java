/*
 * Builds a users.get API request for a list of user ids and parses the response array into
 * WebUserShortInfo objects. The fields parameter always requests id, first_name, last_name, sex
 * and photo_200.
 */
package users;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.k_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiRequest;

public final class UsersGetRequest extends ApiRequest<List<? extends WebUserShortInfo>> {
    public UsersGetRequest(List<UserId> userIds) {
        super("users.get");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        // An empty list omits user_ids entirely, so only fields is sent.
        if (!userIds.isEmpty()) {
            // Each UserId is reduced to its raw value before the list is added as user_ids.
            Collection collection = new ArrayList(k_2.t(userIds, 10));
            Iterator<UserId> iterator = userIds.iterator();
            while (iterator.hasNext()) {
                collection.add(iterator.next().getValue());
            }
            putList("user_ids", collection);
        }
        putString("fields", "id,first_name,last_name,sex,photo_200");
    }

    /**
     * Expects response to be an array of objects. getJSONArray throws a JSONException if the key
     * is missing or not an array, and getJSONObject throws one for any element that is not an
     * object. Each element is parsed by WebUserShortInfo.CREATOR.
     */
    @Override // api.ApiRequest
    public List<WebUserShortInfo> parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        JSONArray jsonArray = responseJson.getJSONArray("response");
        Intrinsics.checkNotNullExpressionValue(jsonArray, "responseJson.getJSONArray(\"response\")");
        Collection collection = new ArrayList(jsonArray.length());
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Intrinsics.checkNotNullExpressionValue(jsonObject, "this.getJSONObject(i)");
            collection.add(WebUserShortInfo.CREATOR.fromJson(jsonObject));
        }
        return k_2.E0(collection);
    }
}

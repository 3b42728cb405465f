/*
 * Builds a groups.isMember call for one group and one user, and turns the JSON reply into a
 * Boolean.
 */
package app.api.groups;

import api.ApiRequest;

import com.vk.dto.common.id.UserId;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class IsGroupMemberRequest extends ApiRequest<Boolean> {

    public IsGroupMemberRequest(long groupId, UserId userId) {
        super("groups.isMember");
        Intrinsics.checkNotNullParameter(userId, "userId");
        
        addLongParam("group_id", groupId);
        addLongParam("user_id", userId.getValue());
    }

    @Override
    public Boolean parseResponse(JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        
        // optInt gives 0 when response is absent, so a missing value reads as false. Only exactly
        // 1 reads as true.
        return responseJson.optInt("response") == 1;
    }
}

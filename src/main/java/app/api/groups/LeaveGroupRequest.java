/*
 * Builds a groups.leave call for one group and maps the numeric response to a Boolean.
 */
package app.api.groups;

import api.ApiRequest;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class LeaveGroupRequest extends ApiRequest<Boolean> {

	public LeaveGroupRequest(long groupId) {
		super("groups.leave");
		addLongParam("group_id", groupId);
	}

	@Override
    public Boolean parseResponse(JSONObject responseJson) throws JSONException {
		Intrinsics.checkNotNullParameter(responseJson, "responseJson");
		
		// getInt throws JSONException when response is missing or not numeric, where
		// IsGroupMemberRequest's optInt would give false.
		int result = responseJson.getInt("response");
		return result == 1;
	}
}

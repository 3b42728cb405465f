package app.api.groups;

import api.ApiRequest;

import d20.h_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class LeaveGroupRequest extends ApiRequest<Boolean> {

	public LeaveGroupRequest(long groupId) {
		super("groups.leave");
		addLongParam("group_id", groupId);
	}

	@Override
    public Boolean parseResponse(JSONObject responseJson) throws JSONException {
		h_2.f(responseJson, "responseJson");
		
		// getInt throws JSONException when response is missing or not numeric. Only 1 counts as
		// success.
		int result = responseJson.getInt("response");
		return result == 1;
	}
}

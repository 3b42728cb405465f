/*
 * Sends messages.isMessagesFromGroupAllowed for an app, a group, a user and a list of launch
 * intents, and parses the reply into an IntentsCheckResult. The constructor adds the same intents
 * and subscribe_ids parameters as AllowMessagesFromGroupRequest. parseResponse reads the nested
 * response object, and each part it lacks falls back to a default.
 */
package app.api.groups;

import api.ApiRequest;

import app.intents.IntentsCheckResult;
import app.launch.LaunchIntent;

import com.vk.core.extensions.JsonExtensions;
import com.vk.dto.common.id.UserId;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.collections.k_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IsMessagesFromGroupAllowedRequest extends ApiRequest<IntentsCheckResult> {
	private final List<LaunchIntent> intents;

	public IsMessagesFromGroupAllowedRequest(long appId, long groupId, UserId userId, List<? extends LaunchIntent>
			intents) {
		super("messages.isMessagesFromGroupAllowed");
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(intents, "intents");
		
		this.intents = (List<LaunchIntent>) intents;
		addLongParam("app_id", appId);
		addLongParam("group_id", groupId);
		addUserIdParam("user_id", userId);
		LaunchIntent.Helper helper = LaunchIntent.Companion;
		addListParam("intents", helper.serialize(intents));
		addArrayParam("subscribe_ids", k_2.D0(helper.subscribeIds(intents)));
	}

	@Override
    public IntentsCheckResult parseResponse(JSONObject responseJson) throws JSONException {
		Intrinsics.checkNotNullParameter(responseJson, "responseJson");
		
		JSONObject jsonObject = responseJson.optJSONObject("response");
		// When the response object is missing, or is_allowed is anything but 1, the result is not
		// allowed.
		boolean isAllowed = jsonObject != null && jsonObject.optInt("is_allowed") == 1;
		
		List intents = null;
		JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray("intents");
		if (jsonArray != null) {
			intents = JsonExtensions.toList(jsonArray);
		}
		
		List intentsData;
		// When the intents array is absent, k_2.i() stands in, so merge always receives a list.
		if (intents == null) {
			intentsData = k_2.i();
		} else {
			intentsData = intents;
		}

		// Subscribe ids get the same treatment: they are read only when the response object
		// exists, and otherwise replaced by k_2.i().
		List subscribeIds = null;
		if (jsonObject != null) {
			JSONArray jsonArray1 = jsonObject.optJSONArray("subscribe_ids");
			if (jsonArray1 != null) {
				subscribeIds = JsonExtensions.toIdList(jsonArray1);
			}
		}

		List subscribeIdsData;
		if (subscribeIds == null) {
			subscribeIdsData = k_2.i();
		} else {
			subscribeIdsData = subscribeIds;
		}
		// merge pairs the returned intents with the returned subscribe ids. Either list may be the
		// fallback when the server omitted it.
		return new IntentsCheckResult(isAllowed, LaunchIntent.Companion.merge(intentsData,
				subscribeIdsData));
	}
}

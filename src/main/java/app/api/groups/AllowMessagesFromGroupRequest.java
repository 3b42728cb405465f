/*
 * Builds a messages.allowMessagesFromGroup call with a boolean result. The constructor adds every
 * parameter. Both the serialized intents and the subscribe_ids array come from the same intents
 * list, through LaunchIntent's companion helper.
 */
package app.api.groups;

import api.BooleanApiRequest;

import app.launch.LaunchIntent;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.collections.k_2;

public final class AllowMessagesFromGroupRequest extends BooleanApiRequest {

	public AllowMessagesFromGroupRequest(long appId, long groupId, List<? extends LaunchIntent> intents,
	                                     String key) {
		super("messages.allowMessagesFromGroup");
		// intents is checked before any parameter is added, so a null list throws and no request
		// is built. key has no check and is passed on as given.
		Intrinsics.checkNotNullParameter(intents, "intents");
		
		addLongParam("app_id", appId);
		addLongParam("group_id", groupId);
		LaunchIntent.Helper helper = LaunchIntent.Companion;
		addListParam("intents", helper.serialize(intents));
		addArrayParam("subscribe_ids", k_2.D0(helper.subscribeIds(intents)));
		addStringParam("key", key);
	}
}

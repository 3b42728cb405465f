/*
 * Builds a groups.join call. Only group_id is always sent; every other parameter is added only
 * when it carries a value.
 */
package app.api.groups;

import android.text.TextUtils;

import api.BooleanApiRequest;

public class JoinGroupRequest extends BooleanApiRequest {

	public JoinGroupRequest(long groupId, boolean notSure, String source, int videoId, long ownerId,
	                        String inviteCode) {
		super("groups.join");
		
		addLongParam("group_id", groupId);
		// Zero, false and null mean "not given", so not_sure, video_id, owner_id and invite_code
		// are left out rather than sent empty.
		if (notSure) {
			addIntParam("not_sure", 1);
		}
		addSource(source);
		if (videoId != 0) {
			addIntParam("video_id", videoId);
		}
		if (ownerId != 0) {
			addLongParam("owner_id", ownerId);
		}
		if (inviteCode != null) {
			addStringParam("invite_code", inviteCode);
		}
	}

	/**
	 * TextUtils.isEmpty is true for null and for "", so both skip the source parameter. The
	 * returned this is not used by the constructor.
	 */
	private final JoinGroupRequest addSource(String source) {
		if (!TextUtils.isEmpty(source)) {
			addStringParam("source", source);
		}
		return this;
	}
}

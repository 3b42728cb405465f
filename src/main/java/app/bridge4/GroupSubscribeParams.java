/*
 * Holds group subscription data for a bridge call, filled in by Gson through the SerializedName
 * keys. Four fields have getters; requestId has none but still takes part in equals, hashCode and
 * toString. equals and hashCode use the same five fields and treat null the same way, so equal
 * objects always hash alike.
 */
package app.bridge4;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class GroupSubscribeParams implements BridgeData {
	@SerializedName("group_id")
	private long groupId;

	@SerializedName("key")
	private String key;

	@SerializedName("intents")
	private List<String> intents;

	@SerializedName("subscribe_ids")
	private List<Integer> subscribeIds;

	@SerializedName("request_id")
	private String requestId;

	public final long getGroupId() {
		return this.groupId;
	}

	public final String getKey() {
		return this.key;
	}

	public final List<String> getIntents() {
		return this.intents;
	}

	public final List<Integer> getSubscribeIds() {
		return this.subscribeIds;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof GroupSubscribeParams)) {
			return false;
		}
		final GroupSubscribeParams parameters = (GroupSubscribeParams) other;

		// groupId is a primitive, so it is compared with != rather than a null-safe check.
		if (this.groupId != parameters.groupId) {
			return false;
		}
		// Intrinsics.areEqual treats two nulls as equal, and one null against a non-null as
		// unequal.
		if (!Intrinsics.areEqual(key, parameters.key)) {
			return false;
		}
		if (!Intrinsics.areEqual(intents, parameters.intents)) {
			return false;
		}
		if (!Intrinsics.areEqual(subscribeIds, parameters.subscribeIds)) {
			return false;
		}
		if (!Intrinsics.areEqual(requestId, parameters.requestId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Long.hashCode XORs the high and low 32 bits, so groupId 1 starts the result at 1.
		var result = (int) Long.hashCode(groupId);
		// A null field adds 0, which matches equals counting two nulls as equal.
		result = 31 * result + (key == null ? 0 : key.hashCode());
		result = 31 * result + (intents == null ? 0 : intents.hashCode());
		result = 31 * result + (subscribeIds == null ? 0 : subscribeIds.hashCode());
		result = 31 * result + (requestId == null ? 0 : requestId.hashCode());
		return result;
	}

	@Override
	public String toString() {
		long gid = this.groupId;
		String key = this.key;
		List<?> intents = this.intents;
		List<?> subIds = this.subscribeIds;
		String rid = this.requestId;

		// The label reads "Parameters(", not the class name.
		return "Parameters(groupId="+gid + ", key="+key + ", intents="+intents + ", subscribeIds="+subIds + ", requestId="+rid + ")";
	}
}

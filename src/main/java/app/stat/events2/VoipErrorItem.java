/*
 * Gson-mapped TypeAction scheme item describing a call error: the two peer ids, group and
 * direction flags, an optional network flag and an optional exception type. Every field takes part
 * in equality and hashing.
 */
package app.stat.events2;

import com.vk.stat.scheme.TypeAction;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class VoipErrorItem implements TypeAction.SchemeItem {
    @SerializedName("from_peer_id")
    private String fromPeerId;

    @SerializedName("to_peer_id")
    private String toPeerId;

    @SerializedName("is_group_call")
    private boolean isGroupCall;

    @SerializedName("is_incoming_call")
    private boolean isIncomingCall;

    @SerializedName("has_network")
    private Boolean hasNetwork;

    @SerializedName("exception_type")
    private String exceptionType;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof VoipErrorItem)) {
            return false;
        }
        // Every field is compared with null-tolerant Objects.equals or a primitive check, so
        // equals accepts null peer ids even though hashCode does not.
        if (!Objects.equals(this.fromPeerId, ((VoipErrorItem) other).fromPeerId)) { return false; }
        if (!Objects.equals(this.toPeerId, ((VoipErrorItem) other).toPeerId)) { return false; }
        if (this.isGroupCall != ((VoipErrorItem) other).isGroupCall) { return false; }
        if (this.isIncomingCall != ((VoipErrorItem) other).isIncomingCall) { return false; }
        if (!Objects.equals(this.hasNetwork, ((VoipErrorItem) other).hasNetwork)) { return false; }
        if (!Objects.equals(this.exceptionType, ((VoipErrorItem) other).exceptionType)) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        // Both peer ids are dereferenced here, so hashing needs them non-null, while the nullable
        // hasNetwork and exceptionType add 0 when absent.
        int result = this.fromPeerId.hashCode();
        result = 31 * result + this.toPeerId.hashCode();
        result = 31 * result + (this.isGroupCall ? 1 : 0);
        result = 31 * result + (this.isIncomingCall ? 1 : 0);
        result = 31 * result + (this.hasNetwork == null ? 0 : this.hasNetwork.hashCode());
        // Int arithmetic wraps. With both peers "a" (hash 97), not a group call, an incoming call
        // and both optionals null, the steps give 3104, 96224, 2982945, 92471295, then 2866610145,
        // which wraps to -1428357151.
        return 31 * result + (this.exceptionType == null ? 0 : this.exceptionType.hashCode());
    }

    @Override
    public String toString() {
        return "TypeVoipErrorItem(fromPeerId=" + this.fromPeerId + ", toPeerId=" + this.toPeerId + ", " +
               "isGroupCall=" + this.isGroupCall + ", isIncomingCall=" + this.isIncomingCall + ", " +
               "hasNetwork=" + this.hasNetwork + ", exceptionType=" + this.exceptionType + ")";
    }
}

/*
 * Mutable holder of a wall post id and its owner id, readable through getters, with equality and
 * hashing over both fields.
 */
package app.webapp;

public final class EventWallPost {

    private com.vk.dto.common.id.UserId ownerId;
    private int postId;

    public final com.vk.dto.common.id.UserId getOwnerId() {
        return this.ownerId;
    }

    public final int getPostId() {
        return this.postId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventWallPost)) {
            return false;
        }
        EventWallPost eventWallPost = (EventWallPost) obj;
        // A differing post id ends the comparison before the owner ids are compared.
        if (this.postId != eventWallPost.postId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ownerId, eventWallPost.ownerId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The owner hash is added to postId*31; for example postId 2 with an owner whose hash is 5
        // gives 2*31 + 5 = 67.
        return (this.postId * 31) + this.ownerId.hashCode();
    }

    @Override
    public String toString() {
        return "EventWallPost(postId=" + this.postId + ", ownerId=" + this.ownerId + ")";
    }
}

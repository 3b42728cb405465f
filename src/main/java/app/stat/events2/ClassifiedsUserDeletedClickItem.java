/*
 * Gson-mapped statistics item holding an owner id and an optional draft id. Equality and hashing
 * use both fields, and a null draft id is allowed.
 */
package app.stat.events2;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsUserDeletedClickItem {
    @SerializedName("owner_id")
    private long ownerId;

    @SerializedName("draft_id")
    private Long draftId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ClassifiedsUserDeletedClickItem)) {
            return false;
        }
        if (this.ownerId != ((ClassifiedsUserDeletedClickItem) other).ownerId) {
            return false;
        }
        if (!Objects.equals(this.draftId, ((ClassifiedsUserDeletedClickItem) other).draftId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null draftId adds 0. For example, ownerId 1 with draftId 3 hashes to 1*31 + 3 = 34,
        // and with no draft to 31.
        return Long.hashCode(this.ownerId) * 31 + (this.draftId == null ? 0 : this.draftId.hashCode());
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionSnippetUserDeletedClickItem(ownerId=" + this.ownerId + ", " +
               "draftId=" + this.draftId + ")";
    }
}

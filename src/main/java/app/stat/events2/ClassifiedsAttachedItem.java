/*
 * Gson-mapped statistics item holding an owner id and an optional draft id. Both fields take part
 * in equality and hashing, and a null draft id counts as a value of its own.
 */
package app.stat.events2;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsAttachedItem {
    @SerializedName("owner_id")
    private long ownerId;

    @SerializedName("draft_id")
    private Long draftId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ClassifiedsAttachedItem)) {
            return false;
        }
        if (this.ownerId != ((ClassifiedsAttachedItem) other).ownerId) {
            return false;
        }
        if (!Objects.equals(this.draftId, ((ClassifiedsAttachedItem) other).draftId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null draft id adds 0. For example, ownerId 5 with no draft hashes to 5*31 + 0 = 155.
        return Long.hashCode(this.ownerId) * 31 + (this.draftId == null ? 0 : this.draftId.hashCode());
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionSnippetAttachedItem(ownerId=" + this.ownerId + ", " +
               "draftId=" + this.draftId + ")";
    }
}

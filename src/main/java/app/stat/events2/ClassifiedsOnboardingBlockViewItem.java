/*
 * Holds one owner id, bound to JSON key owner_id by Gson, with equality and hash derived from that
 * id alone.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsOnboardingBlockViewItem {
    @SerializedName("owner_id")
    private long ownerId;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof ClassifiedsOnboardingBlockViewItem;
        }
        if (!sameType) {
            return false;
        }
        if (this.ownerId == ((ClassifiedsOnboardingBlockViewItem) obj).ownerId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // ownerId -1 hashes to 0, the same as ownerId 0; equals still separates them.
        return Long.hashCode(this.ownerId);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsOnboardingBlockView(ownerId=" + this.ownerId + ')';
    }
}

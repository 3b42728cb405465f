/*
 * Pairs an owner id with a draft id, bound to JSON keys by Gson, with value equality on both ids
 * and a consistent hash.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsAutorecognitionPopupShowItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("draft_id")
    private long draftId;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof ClassifiedsAutorecognitionPopupShowItem;
        }
        if (!sameType) {
            return false;
        }
        // The cast is reached only after the type check, so a null or foreign object never gets
        // here.
        ClassifiedsAutorecognitionPopupShowItem classifiedsAutorecognitionPopupShowItem = (ClassifiedsAutorecognitionPopupShowItem) obj;
        if (this.ownerId == classifiedsAutorecognitionPopupShowItem.ownerId && this.draftId == classifiedsAutorecognitionPopupShowItem.draftId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: ownerId 1 and draftId 1 give 31 + 1 = 32.
        return (Long.hashCode(this.ownerId) * 31) + Long.hashCode(this.draftId);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionPopupShowItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}

/*
 * Pairs an owner id with a draft id, both bound to JSON keys by Gson, and treats two instances as
 * equal when both ids match, with a hash over the same fields.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsAutorecognitionPopupPostClickItem {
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
            // Because the class is final, instanceof matches only this exact class, which keeps
            // equals symmetric.
            sameType = obj instanceof ClassifiedsAutorecognitionPopupPostClickItem;
        }
        if (!sameType) {
            return false;
        }
        ClassifiedsAutorecognitionPopupPostClickItem classifiedsAutorecognitionPopupPostClickItem = (ClassifiedsAutorecognitionPopupPostClickItem) obj;
        if (this.ownerId == classifiedsAutorecognitionPopupPostClickItem.ownerId && this.draftId == classifiedsAutorecognitionPopupPostClickItem.draftId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Int overflow wraps silently here; equal objects still get equal hashes since the same
        // fields feed equals and hashCode.
        return (Long.hashCode(this.ownerId) * 31) + Long.hashCode(this.draftId);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionPopupPostClickItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}

/*
 * Pairs an owner id with a draft id, both 64-bit and bound to JSON keys by Gson, with value
 * equality over the two and a hash built from the same fields.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsAutorecognitionPopupClassifiedsClickItem {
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
            sameType = obj instanceof ClassifiedsAutorecognitionPopupClassifiedsClickItem;
        }
        if (!sameType) {
            return false;
        }
        ClassifiedsAutorecognitionPopupClassifiedsClickItem classifiedsAutorecognitionPopupClassifiedsClickItem = (ClassifiedsAutorecognitionPopupClassifiedsClickItem) obj;
        // Both ids are primitives, so == compares values and no null case can arise.
        if (this.ownerId == classifiedsAutorecognitionPopupClassifiedsClickItem.ownerId && this.draftId == classifiedsAutorecognitionPopupClassifiedsClickItem.draftId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Both longs pass through Long.hashCode; ownerId 2 and draftId 3 give 2 * 31 + 3 = 65,
        // while a draftId of 4294967296 hashes like 1.
        return (Long.hashCode(this.ownerId) * 31) + Long.hashCode(this.draftId);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionPopupClassifiedsClickItem(ownerId=" + this.ownerId + ", draftId=" + this.draftId + ')';
    }
}

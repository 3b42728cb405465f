/*
 * Holds an owner id and a content id, bound to JSON keys by Gson, and compares instances by value
 * on both fields; toString prints both values under a fixed label.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsAutorecognitionBarClickItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("content_id")
    private int contentId;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            // The class is final, so instanceof is an exact type check here and equality stays
            // symmetric; a null argument fails it and returns false.
            sameType = obj instanceof ClassifiedsAutorecognitionBarClickItem;
        }
        if (!sameType) {
            return false;
        }
        ClassifiedsAutorecognitionBarClickItem classifiedsAutorecognitionBarClickItem = (ClassifiedsAutorecognitionBarClickItem) obj;
        if (this.ownerId == classifiedsAutorecognitionBarClickItem.ownerId && this.contentId == classifiedsAutorecognitionBarClickItem.contentId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: ownerId 5 and contentId 7 give 5 * 31 + 7 = 162.
        return (Long.hashCode(this.ownerId) * 31) + this.contentId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionBarClickItem(ownerId=" + this.ownerId + ", contentId=" + this.contentId + ')';
    }
}

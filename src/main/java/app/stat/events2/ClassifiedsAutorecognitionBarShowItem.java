/*
 * Holds an owner id and a content id, bound to JSON keys by Gson, compared by value on both, with
 * a matching hash and a labelled toString.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsAutorecognitionBarShowItem {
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
            sameType = obj instanceof ClassifiedsAutorecognitionBarShowItem;
        }
        // A null or any other type returns false before the cast, so the cast below cannot fail.
        if (!sameType) {
            return false;
        }
        ClassifiedsAutorecognitionBarShowItem classifiedsAutorecognitionBarShowItem = (ClassifiedsAutorecognitionBarShowItem) obj;
        if (this.ownerId == classifiedsAutorecognitionBarShowItem.ownerId && this.contentId == classifiedsAutorecognitionBarShowItem.contentId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplying the owner hash by 31 makes field order matter: owner 1 with content 2 gives
        // 33, while owner 2 with content 1 gives 63.
        return (Long.hashCode(this.ownerId) * 31) + this.contentId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionBarShowItem(ownerId=" + this.ownerId + ", contentId=" + this.contentId + ')';
    }
}

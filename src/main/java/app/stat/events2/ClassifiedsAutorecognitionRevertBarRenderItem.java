/*
 * Holds an owner id and a content id, bound to JSON keys by Gson, with value equality on both ids
 * and a hash that feeds them in the same order as equals.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsAutorecognitionRevertBarRenderItem {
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
            sameType = obj instanceof ClassifiedsAutorecognitionRevertBarRenderItem;
        }
        if (!sameType) {
            return false;
        }
        // The cast follows the type check, so it is reached only for instances of this class.
        ClassifiedsAutorecognitionRevertBarRenderItem classifiedsAutorecognitionRevertBarRenderItem = (ClassifiedsAutorecognitionRevertBarRenderItem) obj;
        if (this.ownerId == classifiedsAutorecognitionRevertBarRenderItem.ownerId && this.contentId == classifiedsAutorecognitionRevertBarRenderItem.contentId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: an ownerId of 4294967296 hashes through Long.hashCode to 1, so with contentId 4
        // the result is 31 + 4 = 35.
        return (Long.hashCode(this.ownerId) * 31) + this.contentId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionRevertBarRenderItem(ownerId=" + this.ownerId + ", contentId=" + this.contentId + ')';
    }
}

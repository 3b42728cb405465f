/*
 * Holds an owner id and a content id, bound to JSON keys by Gson, with value equality over both
 * fields and a hash built from the same two fields in the same order.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsAutorecognitionBarRenderItem {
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
            sameType = obj instanceof ClassifiedsAutorecognitionBarRenderItem;
        }
        if (!sameType) {
            return false;
        }
        // Both ids must match; the identity case also reaches this comparison and passes it.
        ClassifiedsAutorecognitionBarRenderItem classifiedsAutorecognitionBarRenderItem = (ClassifiedsAutorecognitionBarRenderItem) obj;
        if (this.ownerId == classifiedsAutorecognitionBarRenderItem.ownerId && this.contentId == classifiedsAutorecognitionBarRenderItem.contentId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the two 32-bit halves of the owner id together, so ownerId -1 and
        // ownerId 0 both contribute 0.
        return (Long.hashCode(this.ownerId) * 31) + this.contentId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionBarRenderItem(ownerId=" + this.ownerId + ", contentId=" + this.contentId + ')';
    }
}

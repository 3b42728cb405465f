/*
 * Gson-mapped statistics item that names a piece of content by owner id, item type string and item
 * id. All three fields drive equality and hashing, and itemType may be null.
 */
package app.stat.events2;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsContentItem {
    @SerializedName("owner_id")
    private long ownerId;

    @SerializedName("item_type")
    private String itemType;

    @SerializedName("item_id")
    private long itemId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ClassifiedsContentItem)) {
            return false;
        }
        if (this.ownerId != ((ClassifiedsContentItem) other).ownerId) {
            return false;
        }
        if (!Objects.equals(this.itemType, ((ClassifiedsContentItem) other).itemType)) {
            return false;
        }
        if (this.itemId != ((ClassifiedsContentItem) other).itemId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. Objects.hashCode gives 0 for a
        // null itemType, so ownerId 2, null type and itemId 7 give (2*31 + 0)*31 + 7 = 1929.
        return ((Long.hashCode(this.ownerId) * 31 + Objects.hashCode(this.itemType)) * 31)
               + Long.hashCode(this.itemId);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsContentItem(ownerId=" + this.ownerId + ", " +
               "itemType=" + this.itemType + ", itemId=" + this.itemId + ")";
    }
}

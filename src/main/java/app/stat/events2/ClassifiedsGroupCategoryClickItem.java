/*
 * Holds an owner id plus four optional Integer fields, each bound to a JSON key by Gson. Equality
 * treats two nulls as equal and compares set values by value; the hash chains the same five fields
 * in the same order with factor 31 and counts a null as 0. Because both methods read identical
 * fields, equal objects always hash alike.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ClassifiedsGroupCategoryClickItem {
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("is_subscribed")
    private Integer isSubscribed;
    @SerializedName("is_friends_seen")
    private Integer isFriendsSeen;
    @SerializedName("new_count")
    private Integer newCount;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ClassifiedsGroupCategoryClickItem) {
            ClassifiedsGroupCategoryClickItem classifiedsGroupCategoryClickItem = (ClassifiedsGroupCategoryClickItem) obj;
            // Intrinsics.areEqual is null-safe: null matches only null, otherwise Integer.equals
            // compares the values.
            if (this.ownerId != classifiedsGroupCategoryClickItem.ownerId || !Intrinsics.areEqual(this.categoryId, classifiedsGroupCategoryClickItem.categoryId) || !Intrinsics.areEqual(this.isSubscribed, classifiedsGroupCategoryClickItem.isSubscribed) || !Intrinsics.areEqual(this.isFriendsSeen, classifiedsGroupCategoryClickItem.isFriendsSeen) || !Intrinsics.areEqual(this.newCount, classifiedsGroupCategoryClickItem.newCount)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.ownerId) * 31;
        Integer num = this.categoryId;
        int newCountHash = 0;
        // Worked example: ownerId 1, categoryId 2 and the rest null go 31, then 1023, 31713,
        // 983103, and 983103 is returned.
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.isSubscribed;
        int hashCode3 = (hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.isFriendsSeen;
        int hashCode4 = (hashCode3 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.newCount;
        if (num4 != null) {
            newCountHash = num4.hashCode();
        }
        // A null newCount adds 0, so it hashes like newCount 0, though equals still tells the two
        // apart.
        return hashCode4 + newCountHash;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsGroupCategoryClickItem(ownerId=" + this.ownerId + ", categoryId=" + this.categoryId + ", isSubscribed=" + this.isSubscribed + ", isFriendsSeen=" + this.isFriendsSeen + ", newCount=" + this.newCount + ')';
    }
}

/*
 * Holds an owner id and four nullable Integer fields mapped by Gson to JSON keys. Instances are
 * equal when the owner ids match and each Integer pair is both null or equal in value. The hash
 * runs over those five fields in the same order, so it agrees with equals, and a null counts as 0.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ClassifiedsGroupCategoryViewItem {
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
        if (obj instanceof ClassifiedsGroupCategoryViewItem) {
            ClassifiedsGroupCategoryViewItem classifiedsGroupCategoryViewItem = (ClassifiedsGroupCategoryViewItem) obj;
            // Any single differing field makes the items unequal; the nullable fields go through
            // the null-safe Intrinsics.areEqual.
            if (this.ownerId != classifiedsGroupCategoryViewItem.ownerId || !Intrinsics.areEqual(this.categoryId, classifiedsGroupCategoryViewItem.categoryId) || !Intrinsics.areEqual(this.isSubscribed, classifiedsGroupCategoryViewItem.isSubscribed) || !Intrinsics.areEqual(this.isFriendsSeen, classifiedsGroupCategoryViewItem.isFriendsSeen) || !Intrinsics.areEqual(this.newCount, classifiedsGroupCategoryViewItem.newCount)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash, 0 for null, and multiplies by 31, with int
        // overflow wrapping silently.
        int hashCode = Long.hashCode(this.ownerId) * 31;
        Integer num = this.categoryId;
        int newCountHash = 0;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.isSubscribed;
        int hashCode3 = (hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.isFriendsSeen;
        int hashCode4 = (hashCode3 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.newCount;
        if (num4 != null) {
            newCountHash = num4.hashCode();
        }
        // Example: ownerId 3 with only newCount 5 set goes 93, 2883, 89373, 2770563, and returns
        // 2770563 + 5 = 2770568.
        return hashCode4 + newCountHash;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsGroupCategoryViewItem(ownerId=" + this.ownerId + ", categoryId=" + this.categoryId + ", isSubscribed=" + this.isSubscribed + ", isFriendsSeen=" + this.isFriendsSeen + ", newCount=" + this.newCount + ')';
    }
}

/*
 * Holds a coupon action item with a section track code and an optional index inside that section,
 * bound to JSON keys by Gson and compared by value on both.
 */
package app.stat.events2;

import com.vk.stat.scheme.CouponScheme;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class GameCatalogItem implements CouponScheme.CouponActionItem {
    @SerializedName("section_track_code")
    private String sectionTrackCode;
    @SerializedName("section_inner_index")
    private Integer sectionInnerIndex;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof GameCatalogItem;
        }
        if (!sameType) {
            return false;
        }
        GameCatalogItem gameCatalogItem = (GameCatalogItem) obj;
        // Null-safe comparison: a null sectionInnerIndex equals only another null.
        if (!Intrinsics.areEqual(this.sectionTrackCode, gameCatalogItem.sectionTrackCode) || !Intrinsics.areEqual(this.sectionInnerIndex, gameCatalogItem.sectionInnerIndex)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // sectionTrackCode is dereferenced, so hashing requires it to be set.
        int hashCode = this.sectionTrackCode.hashCode() * 31;
        Integer num = this.sectionInnerIndex;
        // A null index adds 0, so null and 0 give the same hash while equals still keeps them
        // apart.
        return hashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public String toString() {
        return "TypeGameCatalogItem(sectionTrackCode=" + this.sectionTrackCode + ", sectionInnerIndex=" + this.sectionInnerIndex + ')';
    }
}

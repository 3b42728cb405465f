/*
 * Holds a catalog item that serves both as a coupon action item and as an indexed action-scheme
 * item: a list of sections, a required section index and two optional indices, bound to JSON keys
 * by Gson. equals and hashCode cover the same four fields in the same order, so equal items hash
 * alike.
 */
package app.stat.events2;

import com.vk.stat.scheme.ActionScheme;
import com.vk.stat.scheme.CouponScheme;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MiniAppCatalogItem implements CouponScheme.CouponActionItem, ActionScheme.IndexedItem {
    @SerializedName("sections")
    private List<Object> sections;
    @SerializedName("section_index")
    private int sectionIndex;
    @SerializedName("section_inner_index")
    private Integer sectionInnerIndex;
    @SerializedName("last_viewed_section_index")
    private Integer lastViewedSectionIndex;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof MiniAppCatalogItem;
        }
        if (!sameType) {
            return false;
        }
        MiniAppCatalogItem miniAppCatalogItem = (MiniAppCatalogItem) obj;
        // sectionIndex is a primitive compared with !=; the list and both Integers use the
        // null-safe Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.sections, miniAppCatalogItem.sections) || this.sectionIndex != miniAppCatalogItem.sectionIndex || !Intrinsics.areEqual(this.sectionInnerIndex, miniAppCatalogItem.sectionInnerIndex) || !Intrinsics.areEqual(this.lastViewedSectionIndex, miniAppCatalogItem.lastViewedSectionIndex)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // sections is dereferenced, so hashing requires a list.
        int hashCode = ((this.sections.hashCode() * 31) + this.sectionIndex) * 31;
        Integer num = this.sectionInnerIndex;
        int lastViewedHash = 0;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.lastViewedSectionIndex;
        if (num2 != null) {
            lastViewedHash = num2.hashCode();
        }
        // Example: an empty sections list (hash 1), sectionIndex 2 and both optionals null give
        // 1023, then 31713, which is returned as is.
        return hashCode2 + lastViewedHash;
    }

    @Override
    public String toString() {
        return "TypeMiniAppCatalogItem(sections=" + this.sections + ", sectionIndex=" + this.sectionIndex + ", sectionInnerIndex=" + this.sectionInnerIndex + ", lastViewedSectionIndex=" + this.lastViewedSectionIndex + ')';
    }
}

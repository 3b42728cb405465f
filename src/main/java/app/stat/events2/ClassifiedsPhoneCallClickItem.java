/*
 * Holds a phone-call click event: a string id, an owner id, an optional URL, item id and track
 * code, and a source screen, each bound to a JSON key by Gson. equals compares all six fields and
 * hashCode folds the same six in the same order with factor 31, so equal items hash alike.
 */
package app.stat.events2;

import com.vk.stat.scheme.RefScreen;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ClassifiedsPhoneCallClickItem {
    @SerializedName("classified_id")
    private String classifiedId;
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("classified_url")
    private String classifiedUrl;
    @SerializedName("item_id")
    private Long itemId;
    @SerializedName("track_code")
    private String trackCode;
    @SerializedName("source_screen")
    private RefScreen sourceScreen;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ClassifiedsPhoneCallClickItem) {
            ClassifiedsPhoneCallClickItem classifiedsPhoneCallClickItem = (ClassifiedsPhoneCallClickItem) obj;
            // sourceScreen is compared with !=, so it matches only the same RefScreen reference or
            // both null; the other object fields use the null-safe Intrinsics.areEqual.
            if (!Intrinsics.areEqual(this.classifiedId, classifiedsPhoneCallClickItem.classifiedId) || this.ownerId != classifiedsPhoneCallClickItem.ownerId || !Intrinsics.areEqual(this.classifiedUrl, classifiedsPhoneCallClickItem.classifiedUrl) || !Intrinsics.areEqual(this.itemId, classifiedsPhoneCallClickItem.itemId) || !Intrinsics.areEqual(this.trackCode, classifiedsPhoneCallClickItem.trackCode) || this.sourceScreen != classifiedsPhoneCallClickItem.sourceScreen) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // classifiedId is dereferenced directly, so hashing expects it to be set; the later object
        // fields fall back to 0 when null.
        int hashCode = ((this.classifiedId.hashCode() * 31) + Long.hashCode(this.ownerId)) * 31;
        String str = this.classifiedUrl;
        int sourceScreenHash = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Long itemIdValue = this.itemId;
        int hashCode3 = (hashCode2 + (itemIdValue == null ? 0 : itemIdValue.hashCode())) * 31;
        String str2 = this.trackCode;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        RefScreen refScreen = this.sourceScreen;
        if (refScreen != null) {
            sourceScreenHash = refScreen.hashCode();
        }
        // Example: classifiedId "a" (hash 97), ownerId 1 and the rest null go 93248, 2890688,
        // 89611328, then 2777951168, which wraps to -1517016128.
        return hashCode4 + sourceScreenHash;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsPhoneCallClick(classifiedId=" + this.classifiedId + ", ownerId=" + this.ownerId + ", classifiedUrl=" + this.classifiedUrl + ", itemId=" + this.itemId + ", trackCode=" + this.trackCode + ", sourceScreen=" + this.sourceScreen + ')';
    }
}

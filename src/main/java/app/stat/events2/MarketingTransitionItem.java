/*
 * Holds a marketing-transition scheme item of campaign, event, source and URL strings, bound to
 * JSON keys by Gson. Instances are compared by value on all four fields, and the hash is built in
 * the same field order.
 */
package app.stat.events2;

import com.vk.stat.scheme.TypeAction;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MarketingTransitionItem implements TypeAction.SchemeItem {
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("event")
    private String event;
    @SerializedName("source")
    private String source;
    @SerializedName("url")
    private String url;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof MarketingTransitionItem;
        }
        if (!sameType) {
            return false;
        }
        MarketingTransitionItem marketingTransitionItem = (MarketingTransitionItem) obj;
        // Null-safe Intrinsics.areEqual on each string; the first mismatch ends the check.
        if (!Intrinsics.areEqual(this.campaign, marketingTransitionItem.campaign) || !Intrinsics.areEqual(this.event, marketingTransitionItem.event) || !Intrinsics.areEqual(this.source, marketingTransitionItem.source) || !Intrinsics.areEqual(this.url, marketingTransitionItem.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // campaign and event are dereferenced, so hashing requires both to be set, while source
        // and url add 0 when null.
        int hashCode = ((this.campaign.hashCode() * 31) + this.event.hashCode()) * 31;
        String str = this.source;
        int urlHash = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.url;
        if (str2 != null) {
            urlHash = str2.hashCode();
        }
        // Example: campaign "a" (97), event "b" (98), source and url null give 3105 * 31 * 31 =
        // 2983905.
        return hashCode2 + urlHash;
    }

    @Override
    public String toString() {
        return "TypeMarketingTransitionItem(campaign=" + this.campaign + ", event=" + this.event + ", source=" + this.source + ", url=" + this.url + ')';
    }
}

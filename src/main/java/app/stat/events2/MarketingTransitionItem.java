package app.stat.events2;

import com.vk.stat.scheme.TypeAction;
import serialization.JsonKey;
import util.Checks;

/**
 * Payload of four strings. campaign and event are needed for hashing; source and url may be null.
 */
public final class MarketingTransitionItem implements TypeAction.SchemeItem {
    @JsonKey("campaign")
    private String campaign;
    @JsonKey("event")
    private String event;
    @JsonKey("source")
    private String source;
    @JsonKey("url")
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
        // All four strings are compared by value, and two nulls in the same field count as equal.
        if (!Checks.areEqual(this.campaign, marketingTransitionItem.campaign) || !Checks.areEqual(this.event, marketingTransitionItem.event) || !Checks.areEqual(this.source, marketingTransitionItem.source) || !Checks.areEqual(this.url, marketingTransitionItem.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // campaign and event are dereferenced, so both must be non-null before hashing. source and
        // url add 0 when null.
        int hashCode = ((this.campaign.hashCode() * 31) + this.event.hashCode()) * 31;
        String str = this.source;
        int urlHash = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.url;
        if (str2 != null) {
            urlHash = str2.hashCode();
        }
        return hashCode2 + urlHash;
    }

    @Override
    public String toString() {
        return "TypeMarketingTransitionItem(campaign=" + this.campaign + ", event=" + this.event + ", source=" + this.source + ", url=" + this.url + ')';
    }
}

package events;

import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;

import promo.PromoBanner;
import slot.AdSlot;

/**
 * One ad-block statistic: which ad (its campaign and the texts it showed), where in which list it
 * stood, and whether it was a view, a successful (long enough) view or a click.
 */
public class AdEvent {

    /** The texts and ids of the ad the event is about. */
    public static class Details {
        public String platform;
        public String ageRestrictions;
        public String advertisingLabel;
        public String domain;
        public String title;
        public String description;
        public String ctaText;
        public String cardTitle;
        public String categoryId;
        public String slot;
    }

    /** The ad of the event; details stay null when no ad is known (a failed load). */
    public static class SlotInfo {
        public String campaign;
        public Details details;
    }

    public final SlotInfo slot;
    public final String source;
    public final Integer feedPosition;
    public final boolean isSuccess;
    public final boolean isClick;

    private AdEvent(SlotInfo slot, String source, Integer feedPosition, boolean isSuccess, boolean isClick) {
        this.slot = slot;
        this.source = source;
        this.feedPosition = feedPosition;
        this.isSuccess = isSuccess;
        this.isClick = isClick;
    }

    /** Gathers the ad's data: from an ad-network slot or from a slot of the app's own server. */
    public static class Builder {
        private final SlotInfo slot = new SlotInfo();

        public Builder withSlot(AdSlot adSlot) {
            Details details = new Details();
            details.platform = "mytarget";
            details.slot = String.valueOf(adSlot.getSlotId());
            details.categoryId = adSlot.getCustomParams().getCustomParam("category_id");
            PromoBanner banner = adSlot.getBanner();
            if (banner != null) {
                details.advertisingLabel = banner.getLabel();
                details.domain = banner.getDomain();
                details.title = banner.getTitle();
                details.description = banner.getDescription();
                details.ctaText = banner.getCtaText();
            }
            slot.details = details;
            return this;
        }

        public Builder withResponse(RbSlotResponse response) {
            Details details = new Details();
            details.platform = "rb";
            details.slot = response.getSlotId();
            details.categoryId = response.getCategoryIdForAnl();
            details.ageRestrictions = response.getAgeRestrictions();
            details.advertisingLabel = response.getAdHeader();
            details.title = response.getAdHeader();
            details.description = response.getAdText();
            details.ctaText = response.getButtonText();
            slot.campaign = response.getUrl();
            slot.details = details;
            return this;
        }
    }

    /** A null flag counts as false (an error event is neither a click nor a view). */
    public static AdEvent build(Builder builder, String source, Integer feedPosition, Boolean isSuccess, Boolean isClick) {
        return new AdEvent(builder.slot, source, feedPosition, Boolean.TRUE.equals(isSuccess), Boolean.TRUE.equals(isClick));
    }

    public static AdEvent createEvent(AdEventData data, String source, Integer feedPosition, boolean isSuccess, boolean isClick) {
        return build(data.toBuilder(), source, feedPosition, isSuccess, isClick);
    }

    /**
     * The ad a feed card currently shows, with what has been reported about it: a new ad clears
     * the shown and viewed marks, so each is reported once per ad.
     */
    public static class AdEventData {
        private AdSlot adSlot;
        private RbSlotResponse response;
        public boolean shownTracked;
        public boolean viewTracked;

        public void setSlot(AdSlot adSlot) {
            if (this.adSlot != adSlot || this.response != null) {
                shownTracked = false;
                viewTracked = false;
            }
            this.adSlot = adSlot;
            this.response = null;
        }

        public void setResponse(RbSlotResponse response) {
            if (this.response != response || this.adSlot != null) {
                shownTracked = false;
                viewTracked = false;
            }
            this.response = response;
            this.adSlot = null;
        }

        public RbSlotResponse getResponse() {
            return response;
        }

        Builder toBuilder() {
            Builder builder = new Builder();
            if (adSlot != null) {
                builder.withSlot(adSlot);
            } else if (response != null) {
                builder.withResponse(response);
            }
            return builder;
        }
    }
}

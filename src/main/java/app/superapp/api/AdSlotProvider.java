package app.superapp.api;

import app.ads.slot.AdSlotSkipInfo;
import com.vk.superapp.api.dto.ad.AdvertisementType;

import java.util.List;
import java.util.Map;

/**
 * Chooses the ad slot for an ad type and keeps the slots skipped or failed in this session.
 */
public interface AdSlotProvider {

    void selectSlot(AdvertisementType adType, boolean fallbackToInterstitial, int slotId);

    Map<Integer, AdSlotSkipInfo> getSkippedSlots();

    AdIdentifier getAdSlot(AdvertisementType adType, boolean fallbackToInterstitial, boolean isPreload);

    void setSlotIds(List<Integer> rewardedSlotIds, List<Integer> interstitialSlotIds);

    void markSlotFailed(AdIdentifier.Id adSlot, boolean allowRetry);

    void resetSlotOverrides();

    void cleanupSlots();
}

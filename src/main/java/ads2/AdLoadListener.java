/*
 * Handles the outcome of one ad request for a single ad type on behalf of an AdPreloader. It reads
 * and updates the preloader's per-type PreloadInfo map, shared state, paused flag and callback. A
 * loaded ad is either handed straight to the preloader for showing or cached as the preloaded ad
 * for that type. Display and reward events record the last shown id and report completion. On
 * failure it marks the identifier as failed, asks the app's slot registry for the next identifier,
 * and then loads it, shows an already fresh ad, or reports the type as unavailable.
 */
package ads2;

import android.content.Context;

import com.vk.superapp.api.dto.ad.AdvertisementType;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import sk.b_2;

import app.superapp.api.AdIdentifier;
import superapp.SuperApp;

public final class AdLoadListener extends AdListenerBase {
    final AdPreloader controller;
    final AdvertisementType adType;
    final Context context;
    final long contentId;
    final boolean autoShow;
    final boolean trackEvents;
    /**
     * The identifier this request was made for. Its id is recorded as last shown, and it is
     * reported back to the slot registry on failure.
     */
    final AdIdentifier.Id readyResult;
    final boolean noCache;

    AdLoadListener(AdPreloader preloader, AdvertisementType type, Context context, long contentId, boolean autoShow, boolean trackEvents, AdIdentifier.Id readyResult, boolean noCache) {
        super();
        this.controller = preloader;
        this.adType = type;
        this.context = context;
        this.contentId = contentId;
        this.autoShow = autoShow;
        this.trackEvents = trackEvents;
        this.readyResult = readyResult;
        this.noCache = noCache;
    }

    @Override
    public void onAdLoaded(b_2 ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        AdPreloader.PreloadInfo preloadInfo = (AdPreloader.PreloadInfo) controller.getPreloadInfos().get(adType);
        if (preloadInfo == null) {
            return;
        }
        // When a show is pending for this type, the ad goes straight to onAdExpired for display
        // instead of being cached.
        if (preloadInfo.getShouldShowOnLoad()) {
            controller.onAdExpired(context, contentId, adType, ad, autoShow);
        } else {
            // Clears the loading flag and caches the ad with its load time so a later show can use
            // it.
            preloadInfo.setLoading(false);
            preloadInfo.setLoadedAd(ad);
            preloadInfo.setLoadingTime(System.currentTimeMillis());
            if (trackEvents) {
                controller.getCallback().onAdReady(adType, trackEvents);
            }
        }
    }

    @Override
    public void onRewardEarned() {
        if (adType == AdvertisementType.REWARD) {
            controller.getState().setLastShownId(readyResult.getId());
            controller.getState().setLastShownType(adType);
            controller.getCallback().onAdCompleted(adType);
            // Setting paused marks that the reward was granted, so the dismissal that follows does
            // not also report onAdClosed. A rewarded ad dismissed before any reward still reports
            // closed.
            controller.setPaused(true);
        }
    }

    @Override
    public void onAdDismissed() {
        if (adType == AdvertisementType.REWARD && !controller.getPaused()) {
            controller.getCallback().onAdClosed(adType);
        }
    }

    @Override
    public void onAdDisplayed() {
        // For rewarded ads, display only resets the paused flag, and completion waits for the
        // reward. Other types count as completed as soon as they are shown.
        if (adType == AdvertisementType.REWARD) {
            controller.setPaused(false);
        } else {
            controller.getState().setLastShownId(readyResult.getId());
            controller.getState().setLastShownType(readyResult.getAdType());
            controller.getCallback().onAdCompleted(adType);
        }
    }

    @Override
    public void onAdFailed() {
        // Tells the slot registry that this identifier failed. The second argument is the inverse
        // of noCache.
        SuperApp.getInstance().getAdSlots().onLoadFailed(readyResult, !noCache);
        boolean shouldAutoShow;
        // Only rewarded requests carry autoShow over to the fallback, and other types never
        // auto-show a replacement.
        if (readyResult.getAdType() == AdvertisementType.REWARD) {
            shouldAutoShow = this.autoShow;
        } else {
            shouldAutoShow = false;
        }
        AdPreloader.PreloadInfo preloadInfo = (AdPreloader.PreloadInfo) controller.getPreloadInfos().get(adType);
        if (preloadInfo != null) {
            preloadInfo.setLoading(false);
        }
        // Fall back to the next configured slot, if any
        AdIdentifier identifier = SuperApp.getInstance().getAdSlots().resolveIdentifier(adType, shouldAutoShow, !noCache);
        if (identifier instanceof AdIdentifier.Id) {
            Map map = controller.getPreloadInfos();
            AdIdentifier.Id id = (AdIdentifier.Id) identifier;
            AdPreloader.PreloadInfo info = (AdPreloader.PreloadInfo) map.get(id.getAdType());
            // There are three outcomes here: a fresh load when the fallback type is ready to load,
            // showing an already loaded fresh ad when a show is pending or caching is off, or
            // otherwise nothing.
            if (controller.isReadyToLoad(info)) {
                controller.loadAd(context, contentId, id, noCache, shouldAutoShow, trackEvents);
            } else if (info != null && info.isLoadedAndFresh() && (info.getShouldShowOnLoad() || noCache)) {
                AdPreloader preloader = controller;
                Context ctx = context;
                long cid = contentId;
                AdvertisementType type = id.getAdType();
                b_2 ad = info.getLoadedAd();
                Intrinsics.checkNotNull(ad);
                preloader.onAdExpired(ctx, cid, type, ad, shouldAutoShow);
            }
        } else if (Intrinsics.areEqual(identifier, AdIdentifier.Undefined.INSTANCE)) {
            AdPreloader.PreloadInfo info = (AdPreloader.PreloadInfo) controller.getPreloadInfos().get(adType);
            if (info == null) {
                return;
            }
            if (info.getShouldShowOnLoad() || trackEvents) {
                controller.getCallback().onAdUnavailable(adType, trackEvents);
                // Storing null makes later lookups for this type return null, so a late onAdLoaded
                // for it returns without caching.
                controller.getPreloadInfos().put(adType, null);
            }
        }
    }
}

/*
 * Keeps one PreloadInfo per advertisement type so that an ad can be shown at once or loaded when
 * it is asked for. requestAd and isAdReady go through updateAdState and preloadAd. These ask the
 * app's slot provider for a slot and call loadAd when the type's entry is missing, idle or stale.
 * loadAd builds the platform ad with an AdLoadListener as its load callback, adds targeting
 * params, sends the request and records a loading entry. The preloadInfos map and the state
 * tracker are shared by every path, and release empties both.
 */
package ads2

import android.content.Context
import app.ads.Ad
import app.ads.AdManager
import app.ads.AdStateTracker
import app.ads.BannerAd
import app.ads.InterstitialAd
import app.ads.RewardedAd
import app.superapp.api.AdIdentifier
import app.superapp.api.AppServices
import app.webapp.AdUserData
import com.vk.superapp.api.dto.ad.AdvertisementType
import java.util.concurrent.TimeUnit

internal class AdPreloader(
    val callback: AdManager.AdCallback,
) : AdManager {
    override val state = AdStateTracker()
    /**
     * One entry per ad type. A null value, which onAdExpired sets, counts the same as a missing
     * entry, so that type is ready to load again.
     */
    val preloadInfos = mutableMapOf<AdvertisementType, PreloadInfo?>()
    private var userData = AdUserData()
    var paused = false

    /**
     * Tracks one load for a slot. ad is the request object, and loadedAd stays null until it is
     * filled from outside this class. loadingTime starts at 0 and is the point freshness is
     * measured from.
     */
    data class PreloadInfo(
        val slotId: Int,
        val ad: Ad,
        var isLoading: Boolean,
        var shouldShowOnLoad: Boolean,
        var loadedAd: Ad?,
        var loadingTime: Long,
    ) {
        val isIdle: Boolean get() = !isLoading && loadedAd == null
        /**
         * Fresh means loaded no more than cacheTimeoutMs (59 minutes, 3,540,000 ms) ago. For
         * example, an ad loaded at T is still fresh at T + 3,540,000 and stale one millisecond
         * later.
         */
        val isLoadedAndFresh: Boolean
            get() = !isLoading && loadedAd != null &&
                    System.currentTimeMillis() - loadingTime <= cacheTimeoutMs
    }

    /**
     * True for no entry, an idle entry or a loaded but stale one. False while a load is running or
     * a fresh ad is held, which keeps a second load for the same type from starting.
     */
    fun isReadyToLoad(preloadInfo: PreloadInfo?): Boolean {
        return preloadInfo == null || !preloadInfo.isLoading && !preloadInfo.isLoadedAndFresh
    }

    fun loadAd(
        context: Context,
        contentId: Long,
        adSlot: AdIdentifier.Id,
        noCache: Boolean,
        autoShow: Boolean,
        trackEvents: Boolean,
    ) {
        val adType = adSlot.adType

        val callback = AdLoadListener(
            this,
            adType,
            context,
            contentId,
            autoShow,
            trackEvents,
            adSlot,
            noCache,
        )

        val ad = when (adType) {
            // PRELOADER reuses the interstitial ad class. Each ad starts loading with the listener
            // before its params are set and request() is sent.
            AdvertisementType.PRELOADER, AdvertisementType.INTERSTITIAL -> InterstitialAd(adSlot.id, context).apply {
                load(callback)
            }

            AdvertisementType.REWARD -> RewardedAd(adSlot.id, context).apply {
                load(callback)
            }
        }

        ad.customParams.apply {
            setVkId(userData.vkId)
            // Gender is sent as 2 for female and 1 otherwise. Age is sent only when positive, so
            // an age of 0 leaves it out.
            setGender(if (userData.isFemale) 2 else 1)

            if (userData.age > 0) {
                setAge(userData.age)
            }

            putParam("ad_format", adType.name.lowercase())
            putParam("content_id", contentId.toString())

            AppServices.get().buyerData.buyerUid?.let {
                putParam("fb_buyeruid", it)
            }
        }

        ad.request()

        // Stored after request() under the slot's type, replacing any earlier entry for that type.
        // noCache becomes shouldShowOnLoad: true when called from updateAdState, false when called
        // from preloadAd.
        preloadInfos[adSlot.adType] = PreloadInfo(
            slotId = adSlot.id,
            ad = ad,
            isLoading = true,
            shouldShowOnLoad = noCache,
            loadedAd = null,
            loadingTime = 0L,
        )
    }

    /**
     * Drops this type's ad and starts a new preload with event tracking off. The skipped-slot list
     * is refreshed before the new slot is chosen.
     */
    fun onAdExpired(context: Context, contentId: Long, adType: AdvertisementType, ad: Ad, autoShow: Boolean) {
        ad.cancel()
        state.setSkippedSlots(AppServices.get().adSlotProvider.getSkippedSlots())
        preloadInfos[adType] = null
        preloadAd(context, contentId, adType, autoShow, false)
    }

    private fun updateAdState(context: Context, contentId: Long, adType: AdvertisementType, autoShow: Boolean) {
        val preloadInfo = preloadInfos[adType]

        // A missing, idle or stale entry triggers a load. A fresh entry is handed on, and an entry
        // that is still loading is flagged to show when it completes.
        if (isReadyToLoad(preloadInfo)) {
            val slotIdentifier = AppServices.get().adSlotProvider.getAdSlot(adType, autoShow, false)

            when (slotIdentifier) {
                is AdIdentifier.Id -> if (adType == slotIdentifier.adType) {
                    loadAd(context, contentId, slotIdentifier, true, autoShow, false)
                } else {
                    // Recursively handle selected slot if its type was changed
                    updateAdState(context, contentId, slotIdentifier.adType, autoShow)
                }

                AdIdentifier.Undefined -> {
                    // No slot is available, so the failure is reported for the requested type with
                    // false as the second argument.
                    callback.onLoadFailed(adType, false)
                }
            }
        } else if (preloadInfo != null && preloadInfo.isLoadedAndFresh) {
            // The fresh ad's slot is marked as selected before onAdExpired cancels that ad, clears
            // the entry and starts the next preload.
            AppServices.get().adSlotProvider.selectSlot(adType, autoShow, preloadInfo.slotId)

            onAdExpired(context, contentId, adType, preloadInfo.loadedAd!!, autoShow)
        } else if (preloadInfo != null && preloadInfo.isIdle) {
            preloadInfos[adType] = null
            callback.onAdExpired(adType)
        } else if (preloadInfo != null && preloadInfo.isLoading) {
            // A load already in flight is not restarted; it is only flagged to show once loaded.
            preloadInfo.shouldShowOnLoad = true
        }
    }

    override fun requestAd(context: Context, contentId: Long, adType: AdvertisementType, autoShow: Boolean) {
        state.setAdType(adType)
        state.setAutoShow(autoShow)

        AppServices.get().adSlotProvider.cleanupSlots()

        updateAdState(context, contentId, adType, autoShow)
    }

    override fun isAdReady(context: Context, contentId: Long, adType: AdvertisementType, autoShow: Boolean): Boolean {
        // If no fresh ad is held, a preload starts with event tracking on and the caller gets
        // false at once. A ready ad is reported through the callback as well as the return value.
        val ready = preloadInfos[adType]?.isLoadedAndFresh == true

        if (!ready) {
            preloadAd(context, contentId, adType, autoShow, true)
        } else {
            callback.onAdReady(adType, true)
        }

        return ready
    }

    fun preloadAd(context: Context, contentId: Long, adType: AdvertisementType, autoShow: Boolean, trackEvents: Boolean) {
        val slotProvider = AppServices.get().adSlotProvider

        slotProvider.cleanupSlots()

        // Passes true as the third argument, where updateAdState passes false. An Undefined slot
        // is ignored here with no failure callback.
        val slotIdentifier = slotProvider.getAdSlot(adType, autoShow, true)

        when (slotIdentifier) {
            is AdIdentifier.Id -> if (isReadyToLoad(preloadInfos[slotIdentifier.adType])) { // Preload only if nothing is loading or loaded for the slot's type
                loadAd(context, contentId, slotIdentifier, false, autoShow, trackEvents)
            }

            else -> Unit
        }
    }

    override fun release() {
        // Both the request object and any loaded ad are destroyed; the safe calls skip null
        // entries.
        for (info in preloadInfos) {
            info.value?.ad?.destroy()
            info.value?.loadedAd?.destroy()
        }

        preloadInfos.clear()

        state.reset()
    }

    private companion object {
        @Deprecated("")
        private val cacheTimeoutMs = TimeUnit.MINUTES.toMillis(59L)
    }
}

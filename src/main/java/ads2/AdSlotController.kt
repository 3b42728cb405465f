package ads2

import app.ads.slot.AdSlotSkipInfo
import app.superapp.api.AdIdentifier
import app.superapp.api.AdSlotProvider
import com.google.gson.Gson
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.ad.AdSkipReason
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal class AdSlotController(
    gson: Gson = Gson(),
) : AdSlotProvider {
    private var rewardTimeoutMs: Long = 0
    private var interstitialTimeoutMs: Long = 0
    private var slotOverrides: AdSlots? = null
    private var slotIdOverrides: AdSlots? = null
    private val defaultSlots = AdSlots.getEmpty()
    private val sessionSkippedSlots: MutableMap<Int, AdSlotSkipInfo> =
        Collections.synchronizedMap(mutableMapOf())
    private val slotStates = ConcurrentHashMap<Int, SlotState>()

    /**
     * @return true if the slot is available, false if it was recorded as skipped.
     */
    private fun markSlotSkipped(adType: AdvertisementType, slotId: Int): Boolean {
        // Slots whose state still holds an entry for this type are skipped. An earlier reason is
        // kept, otherwise TIMEOUT is used.
        val state = slotStates[slotId]

        val isRetry = state?.getSlot(adType) != null

        if (isRetry) {
            synchronized(sessionSkippedSlots) {
                val skipInfo = sessionSkippedSlots.remove(slotId)
                val reason = skipInfo?.reason ?: AdSkipReason.TIMEOUT

                sessionSkippedSlots[slotId] = AdSlotSkipInfo(adType, reason)
            }
        }

        return !isRetry
    }

    override fun selectSlot(adType: AdvertisementType, fallbackToInterstitial: Boolean, slotId: Int) {
        // Priority order is slotOverrides, then slotIdOverrides, then defaults. Slots ahead of the
        // chosen one are recorded as skipped, and the loop stops at the first available one.
        for (id in AdIdResolver.selectIds(slotOverrides ?: slotIdOverrides ?: defaultSlots, adType)) {
            if (id == slotId) return
            else if (markSlotSkipped(adType, id)) break
        }

        if (adType == AdvertisementType.REWARD && fallbackToInterstitial) {
            // Passing false stops the fallback after one hop.
            selectSlot(AdvertisementType.INTERSTITIAL, false, slotId)
        }
    }

    override fun getSkippedSlots(): Map<Int, AdSlotSkipInfo>? {
        val slots = synchronized(sessionSkippedSlots) {
            sessionSkippedSlots.toMap().takeIf { it.isNotEmpty() }
        }

        // Draining makes each skip be reported once.
        sessionSkippedSlots.clear()

        return slots
    }

    override fun getAdSlot(
        adType: AdvertisementType,
        fallbackToInterstitial: Boolean,
        isPreload: Boolean,
    ): AdIdentifier {
        val slots = slotOverrides ?: slotIdOverrides ?: defaultSlots

        // firstOrNull stops at the first available slot, so skips are recorded only for the slots
        // before it.
        val slotId = AdIdResolver.selectIds(slots, adType).firstOrNull { id -> markSlotSkipped(adType, id) }

        return when {
            slotId != null -> AdIdentifier.Id(slotId, adType)
            adType == AdvertisementType.REWARD && fallbackToInterstitial ->
                getAdSlot(AdvertisementType.INTERSTITIAL, false, isPreload)

            else -> AdIdentifier.Undefined
        }
    }

    override fun setSlotIds(rewardedSlotIds: List<Int>?, interstitialSlotIds: List<Int>?) {
        // Clearing both lists restores slotIdOverrides or defaults. A single null list becomes
        // empty, which means no slots of that type rather than the defaults.
        slotOverrides = if (rewardedSlotIds.isNullOrEmpty() && interstitialSlotIds.isNullOrEmpty()) {
            null
        } else {
            AdSlots(
                rewardedSlotIds = rewardedSlotIds ?: emptyList(),
                interstitialSlotIds = interstitialSlotIds ?: emptyList(),
            )
        }
    }

    override fun markSlotFailed(adSlot: AdIdentifier.Id, allowRetry: Boolean) {
        synchronized(sessionSkippedSlots) {
            sessionSkippedSlots.remove(adSlot.id)

            // A failure replaces any earlier skip reason.
            sessionSkippedSlots[adSlot.id] = AdSlotSkipInfo(adSlot.adType, AdSkipReason.NETWORK_NO_AD)
        }

        // The existing state is reused so the other type's timeout survives.
        val state = slotStates[adSlot.id] ?: SlotState()

        val now = System.currentTimeMillis()

        when (adSlot.adType) {
            // Timeouts default to 0, so now + 0 already counts as expired at the next cleanup.
            AdvertisementType.REWARD -> state.rewarded = SlotTimeout.RewardedTimeout(now + rewardTimeoutMs)
            // PRELOADER shares the interstitial timeout.
            AdvertisementType.INTERSTITIAL, AdvertisementType.PRELOADER -> state.interstitial =
                SlotTimeout.InterstitialTimeout(now + interstitialTimeoutMs)

            else -> Unit
        }

        slotStates[adSlot.id] = state
    }

    override fun resetSlotOverrides() {
        slotOverrides = null
    }

    override fun cleanupSlots() {
        slotStates.forEach {
            if (it.value.isTimeoutExpired(AdvertisementType.REWARD)) {
                it.value.rewarded = null
            }

            if (it.value.isTimeoutExpired(AdvertisementType.INTERSTITIAL)) {
                it.value.interstitial = null
            }
        }

        // The filter is a snapshot, so removing entries here does not disturb the iteration.
        slotStates.filterValues { it.rewarded == null && it.interstitial == null }
            .forEach { slotStates.remove(it.key) }
    }
}

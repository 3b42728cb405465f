package ads2

/**
 * @property rewardedSlotIds - Ids of slots for rewarded ads, sorted from high priority to low
 * @property interstitialSlotIds - Ids of slots for interstitial ads, sorted from high priority to low
 */
data class AdSlots(
    val rewardedSlotIds: List<Int>,
    val interstitialSlotIds: List<Int>,
) {
    /**
     * Fallback slots used when neither set of overrides is present, one slot per ad type.
     */
    companion object {
        /**
         * Default slots used when no slot ids were set
         */
        fun getEmpty(): AdSlots = EMPTY

        private val EMPTY = AdSlots(
            rewardedSlotIds = listOf(801517),
            interstitialSlotIds = listOf(634793)
        )
    }
}

package analytics4

/**
 * Configuration for [MyTrackerAnalytics].
 *
 */
data class MyTrackerAnalyticsConfig(
        val trackerId: String? = null,
        val shouldInitialize: Boolean = true,
        val trackingDisabled: Boolean = false,
        val eventsNamePrefix: String = "SAK_"
)

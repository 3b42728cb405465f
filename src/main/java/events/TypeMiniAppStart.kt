/*
 * Describes one mini app start as a statistics event. Gson maps each optional field, null by
 * default, to the snake_case key in its annotation.
 */
package events

import com.vk.stat.scheme.StatScheme.StatEvent
import com.google.gson.annotations.SerializedName

/**
 * Timing values are held as strings rather than numbers.
 */
data class TypeMiniAppStart(
        @SerializedName("app_id") val appId: Int? = null,
        @SerializedName("start_time") val startTime: String? = null,
        @SerializedName("dns_lookup_time") val dnsLookupTime: String? = null,
        @SerializedName("render_time") val renderTime: String? = null,
        @SerializedName("app_init_time") val appInitTime: String? = null,
        @SerializedName("load_time") val loadTime: String? = null,
        @SerializedName("is_odr") val isOdr: Boolean? = null
) : StatEvent

package events

import com.vk.stat.scheme.StatScheme.StatEvent
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an instance can be built with only the values already known.
 */
data class TypeMiniAppStart(
        @c_2("app_id") val appId: Int? = null,
        @c_2("start_time") val startTime: String? = null,
        @c_2("dns_lookup_time") val dnsLookupTime: String? = null,
        @c_2("render_time") val renderTime: String? = null,
        @c_2("app_init_time") val appInitTime: String? = null,
        @c_2("load_time") val loadTime: String? = null,
        @c_2("is_odr") val isOdr: Boolean? = null
) : StatEvent

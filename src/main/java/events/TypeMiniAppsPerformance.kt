package events

import com.vk.stat.scheme.StatScheme.StatEvent
import com.google.gson.annotations.SerializedName as c_2

/**
 * All twenty-two fields default to null, so any subset can be supplied. Timing values are held as
 * strings rather than numbers. Because this is a data class, equals, hashCode and copy() cover
 * every field, and copy() can fill in one value at a time on an immutable instance.
 */
data class TypeMiniAppsPerformance(
        @c_2("start_time") val startTime: String? = null,
        @c_2("resolve_screen_name_time") val resolveScreenNameTime: String? = null,
        @c_2("get_service_app_time") val getServiceAppTime: String? = null,
        @c_2("embedded_url_time") val embeddedUrlTime: String? = null ,
        @c_2("screen_open_time") val screenOpenTime: String? = null,
        @c_2("odr_start_load_time") val odrStartLoadTime: String? = null,
        @c_2("odr_end_load_time") val odrEndLoadTime: String? = null,
        @c_2("odr_unzip_time") val odrUnzipTime: String? = null,
        @c_2("webview_start_load_time") val webviewStartLoadTime: String? = null,
        @c_2("webview_dns_look_up_time") val webviewDnsLookUpTime: String? = null,
        @c_2("webview_end_load_time") val webviewEndLoadTime: String? = null,
        @c_2("webview_render_time") val webviewRenderTime: String? = null,
        @c_2("app_init_time") val appInitTime: String? = null,
        @c_2("end_time") val endTime: String? = null,
        @c_2("is_success") val isSuccess: Boolean? = null,
        @c_2("app_id") val appId: Int? = null,
        @c_2("from_cache") val fromCache: Boolean? = null,
        @c_2("is_odr") val isOdr: Boolean? = null,
        @c_2("has_odr_archive") val hasOdrArchive: Boolean? = null,
        @c_2("odr_version") val odrVersion: Int? = null,
        @c_2("errror_code") val errrorCode: Int? = null,
        @c_2("error_description") val errorDescription: String? = null
) : StatEvent

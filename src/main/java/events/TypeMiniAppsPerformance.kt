/*
 * Carries the timing and outcome of one mini app launch as a statistics event. It has fields for
 * the start, screen resolution, ODR archive loading and unzipping, webview loading and rendering,
 * app init and end stages. Success, cache, ODR and error details sit alongside them.
 */
package events

import com.vk.stat.scheme.StatScheme.StatEvent
import com.google.gson.annotations.SerializedName

data class TypeMiniAppsPerformance(
        @SerializedName("start_time") val startTime: String? = null,
        @SerializedName("resolve_screen_name_time") val resolveScreenNameTime: String? = null,
        @SerializedName("get_service_app_time") val getServiceAppTime: String? = null,
        @SerializedName("embedded_url_time") val embeddedUrlTime: String? = null ,
        @SerializedName("screen_open_time") val screenOpenTime: String? = null,
        @SerializedName("odr_start_load_time") val odrStartLoadTime: String? = null,
        @SerializedName("odr_end_load_time") val odrEndLoadTime: String? = null,
        @SerializedName("odr_unzip_time") val odrUnzipTime: String? = null,
        @SerializedName("webview_start_load_time") val webviewStartLoadTime: String? = null,
        @SerializedName("webview_dns_look_up_time") val webviewDnsLookUpTime: String? = null,
        @SerializedName("webview_end_load_time") val webviewEndLoadTime: String? = null,
        @SerializedName("webview_render_time") val webviewRenderTime: String? = null,
        @SerializedName("app_init_time") val appInitTime: String? = null,
        @SerializedName("end_time") val endTime: String? = null,
        @SerializedName("is_success") val isSuccess: Boolean? = null,
        @SerializedName("app_id") val appId: Int? = null,
        @SerializedName("from_cache") val fromCache: Boolean? = null,
        @SerializedName("is_odr") val isOdr: Boolean? = null,
        @SerializedName("has_odr_archive") val hasOdrArchive: Boolean? = null,
        @SerializedName("odr_version") val odrVersion: Int? = null,
        @SerializedName("errror_code") val errrorCode: Int? = null,
        @SerializedName("error_description") val errorDescription: String? = null
) : StatEvent

/*
 * Records opening a URL, with its referral URL and webview platform, serialized by Gson as an
 * ad-load scheme action item.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

data class TypeOpenWithUrl(
  @SerializedName("referral_url")
  val referralUrl: String? = null,
  @SerializedName("url")
  val url: String? = null,
  @SerializedName("webview_platform")
  val webviewPlatform: WebviewPlatform? = null
) : AdLoadListener.SchemeActionItem {
  enum class WebviewPlatform {
    /**
     * Android is the only platform value, written as android.
     */
    @SerializedName("android")
    ANDROID,
  }
}

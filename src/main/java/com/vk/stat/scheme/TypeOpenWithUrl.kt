package com.vk.stat.scheme

import serialization.SchemeField

data class TypeOpenWithUrl(
  @SchemeField("referral_url")
  val referralUrl: String? = null,
  @SchemeField("url")
  val url: String? = null,
  @SchemeField("webview_platform")
  val webviewPlatform: WebviewPlatform? = null
) : AdLoadListener.SchemeActionItem {
  /**
   * ANDROID is the only constant, so webviewPlatform is either null or android.
   */
  enum class WebviewPlatform {
    @SchemeField("android")
    ANDROID,
  }
}

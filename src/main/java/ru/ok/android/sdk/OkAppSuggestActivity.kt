/*
 * Runs the invite WebView flow with the suggest widget name and RefScreen value.
 */
package ru.ok.android.sdk

import oa0.RefScreen

class OkAppSuggestActivity : OkAppInviteActivity() {

    override fun f(): String {
        return "WidgetSuggest"
    }

    override fun c(): Int {
        return RefScreen.suggest
    }
}

package tracking

import android.os.SystemClock
import bridges.SuperappBridges
import browser.VkBrowser
import mvp.BrowserView

/** Measures how long the mini app stays visible and reports each visible stretch to analytics. */
class VisibilityTracker(browser: VkBrowser, private val presenter: BrowserView.Presenter) {
    private var startedAt = 0L

    fun start() {
        if (startedAt == 0L) {
            startedAt = SystemClock.elapsedRealtime()
        }
    }

    fun stop() {
        if (startedAt == 0L) {
            return
        }
        val visibleMs = SystemClock.elapsedRealtime() - startedAt
        startedAt = 0L
        SuperappBridges.analytics().trackEvent(
            "MiniAppVisible",
            mapOf("appId" to presenter.getAppId().toString(), "visibleMs" to visibleMs.toString())
        )
    }
}

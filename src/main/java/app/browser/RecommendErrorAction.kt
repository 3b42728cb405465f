package app.browser

import app.webview.BridgeErrors
import app.webview.BridgeMethod

/** The recommendation request failed: RECOMMEND_APP is answered with UNKNOWN_ERROR. */
class RecommendErrorAction(private val view: SuperAppBrowserView) : () -> Unit {
    override fun invoke() {
        view.browser.sendErrorType(BridgeMethod.RECOMMEND_APP, BridgeErrors.Type.UNKNOWN_ERROR)
    }
}

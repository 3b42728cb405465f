package bus

import app.webview.BridgeMethod

/**
 * An answer for a mini app's page from another screen, posted on app.events.SharedSubject. A
 * method set means the answer belongs to that method's pending request.
 */
abstract class BrowserEvent(
    private val appId: Long,
    private val requestId: String = "",
    private val method: BridgeMethod? = null
) {
    fun getAppId(): Long = appId

    fun getRequestId(): String = requestId

    fun getMethod(): BridgeMethod? = method
}

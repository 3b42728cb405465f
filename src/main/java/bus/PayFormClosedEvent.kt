package bus

import app.webview.BridgeMethod

/** The pay form a mini app opened was closed without a payment. */
class PayFormClosedEvent(appId: Long) : BrowserEvent(appId, method = BridgeMethod.OPEN_PAY_FORM)

/*
 * Routes activity results by request code. Both share codes go to the share controller with the
 * result code and data. A group-picker result other than OK is sent to the page as a cancelled
 * AddToCommunity call. release frees the share controller.
 */
package app.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.share.ShareController
import app.webview.BridgeErrors
import browser.VkBrowser
import events.CancelEvent

/** Activity results of the browser view's own screens: the share sheets, and the group picker of AddToCommunity. */
class BrowserActivityResultHandler(
    context: Context,
    private val browser: VkBrowser,
    appId: Long,
    callback: SuperAppBrowserView.BrowserCallback,
    private val shareController: ShareController
) {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SHARE_LINK_REQUEST, SHARE_APP_REQUEST -> shareController.onActivityResult(resultCode, data)
            // An OK picker result matches no action here and falls through unhandled.
            GROUP_PICKER_REQUEST -> if (resultCode != Activity.RESULT_OK) {
                val event = app.bridge4.BridgeMethod.AddToCommunity
                browser.sendEventFailure(event, CancelEvent(BridgeErrors.create(event, browser)))
            }
        }
    }

    fun release() {
        shareController.release()
    }

    companion object {
        /**
         * The codes must stay distinct, or results from different screens would reach the same
         * branch.
         */
        const val SHARE_LINK_REQUEST = 102
        const val SHARE_APP_REQUEST = 105
        const val GROUP_PICKER_REQUEST = 106
    }
}

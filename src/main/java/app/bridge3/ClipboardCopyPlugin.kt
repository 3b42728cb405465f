/*
 * Copies the "text" value from the call's JSON parameters to the system clipboard as plain text,
 * then reports success for COPY_TEXT through the attached bridge.
 */
package app.bridge3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.selvalix.AuthSdk
import app.webview.ActionReporter
import app.webview.BridgeMethod
import org.json.JSONObject

class ClipboardCopyPlugin : BaseBridgeFeature() {
    override fun handleParams(params: String) {
        val json = JSONObject(params)
        val text = json.optString("text")

        val clipboard =
            AuthSdk.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Text", text))

        // With no bridge attached, the copy still happens but nothing is reported back.
        bridge?.let {
            it.sendResult(
                BridgeMethod.COPY_TEXT,
                ActionReporter.BridgeResults.successResult(),
            )
        }
    }
}

/*
 * Opens the debug logs screen when a secret dialer code broadcast arrives whose host matches this
 * app's com_vk_sdk_AppId integer resource with 725 appended; any other action, a missing URI or
 * host, or a mismatch does nothing.
 */
package com.vk.superapp.logs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class DebugBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val uri: Uri? = intent.data
        if (intent.action == "android.provider.Telephony.SECRET_CODE" && uri != null) {
            val host = uri.host
            if (host != null) {
                // getIdentifier returns 0 when the resource is absent, and getInteger(0) then
                // throws.
                val identifier = context.resources.getIdentifier(
                    "com_vk_sdk_AppId",
                    "integer",
                    context.packageName
                )
                // The secret code is the app id followed by 725
                if (host == "${context.resources.getInteger(identifier)}725") {
                    val logsIntent = Intent(context, SuperappDebugLogsActivity::class.java)
                    logsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(logsIntent)
                }
            }
        }
    }
}

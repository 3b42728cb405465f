/*
 * Turns boot-completed and phone-state broadcasts into start requests for IncomingCallService, but
 * only while the recruiter call detector setting is on. After boot, the service is started with no
 * action or extras. On a phone-state change, the ringing state passes the incoming number along,
 * and the off-hook and idle states send ACTION_END_CALL. From Android O onward, the service is
 * started as a foreground service, which obliges it to call startForeground.
 */
package com.bellalor.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import com.bellalor.core.data.local.RecruiterSettings
import com.bellalor.core.service.IncomingCallService
import com.bellalor.core.util.Logger2

class IncomingCallReceiver : BroadcastReceiver() {
    /**
     * The action string is what IncomingCallService.onStartCommand branches on; EXTRA_CALLER_INFO
     * carries the number, or null when a call ends.
     */
    private fun startCallService(context: Context?, action: String?, callerInfo: String?) {
        val serviceIntent = Intent(context, IncomingCallService::class.java)
        serviceIntent.putExtra("EXTRA_CALLER_INFO", callerInfo)
        serviceIntent.action = action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.startForegroundService(serviceIntent)
        } else {
            context?.startService(serviceIntent)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!RecruiterSettings.instance.isRecruiterCallDetectorEnabled) return;
            // Either boot action starts the service with no action, so it only posts its
            // notification and runs no lookup.
            if (intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == "android.intent.action.LOCKED_BOOT_COMPLETED") {
                val serviceIntent = Intent(context, IncomingCallService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.startForegroundService(serviceIntent)
                } else {
                    context?.startService(serviceIntent)
                }
            } else {
                Logger2.debug("RECEIVER", "Receiver start")
                val state = intent?.getStringExtra(TelephonyManager.EXTRA_STATE)
                Logger2.debug("RECEIVER", "RECIEVER DATA $state")
                // A missing number defaults to an empty string, which the service treats as blank
                // and skips.
                val number = intent?.extras?.getString(TelephonyManager.EXTRA_INCOMING_NUMBER, "")

                when (state) {
                    TelephonyManager.EXTRA_STATE_RINGING -> startCallService(
                        context,
                        "EXTRA_CALLER_INFO",
                        number
                    )
                    // Answering the call (off-hook) ends the overlay just as hanging up (idle)
                    // does.
                    TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE -> startCallService(
                        context,
                        "ACTION_END_CALL", null
                    )
                }
                Logger2.debug("RECEIVER", "NUMBER $number")
            }
        }
}

/*
 * Foreground service that shows a caller card overlay for an incoming number. onStartCommand
 * routes by intent action. A stop action ends the service; ACTION_END_CALL cancels any running
 * lookup and hides the overlay; every other start posts the ongoing notification and looks up the
 * number in EXTRA_CALLER_INFO. The lookup runs on the IO dispatcher inside serviceScope, then
 * returns to the main dispatcher to create and show the overlay. serviceScope, lookupJob and
 * callView are shared across starts, and onDestroy cancels the scope so no lookup outlives the
 * service.
 */
package com.bellalor.core.service

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.notifications.api.NotificationsApiProvider
import app.resources3.ColorRes
import app.resources3.IconIds
import app.resources3.StringRes
import com.bellalor.core.App
import com.bellalor.core.ui.view.CallerCardOverlay
import com.bellalor.core.util.PhoneUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncomingCallService : Service() {
    private var notificationManager: NotificationManager? = null
    private var callView: CallerCardOverlay? = null
    /**
     * With SupervisorJob, one failing lookup does not cancel the scope, so later starts can still
     * launch work; Dispatchers.Main is where the overlay is created.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds only the most recently launched lookup, which is the one ACTION_END_CALL cancels.
     */
    private var lookupJob: Job? = null

    companion object {

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * Runs on every start except the stop action, so each startForegroundService call from the
     * receiver is followed by startForeground; creating the channel group and channel again with
     * the same ids on each call is accepted by NotificationManager.
     */
    private fun showForegroundNotification() {
        val notificationIntent = App.getInstance().navigator.getStartIntent()
        // FLAG_IMMUTABLE exists from API 23 on, and newer Android versions require a mutability
        // flag on every PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The manager is fetched once and reused on later calls.
        if (notificationManager == null)
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannelGroup(
                NotificationChannelGroup(
                    "call_scan_group",
                    "Call scanners"
                )
            )


            val notificationChannel =
                NotificationChannel(
                    "call_detector_channel",
                    "Call detector",
                    NotificationManager.IMPORTANCE_MIN
                )
            notificationChannel.enableLights(false)
            notificationChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        val notificationBuilder = NotificationCompat.Builder(
            this, "call_detector_channel"
        )
        notificationBuilder
            .setContentTitle(resources.getString(StringRes.notificationTitle))
            .setTicker(resources.getString(StringRes.notificationTitle))
            .setSmallIcon(IconIds.iconSmallP1)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
        notificationBuilder.setColor(
            ContextCompat.getColor(
                applicationContext,
                ColorRes.notificationAccent
            )
        )

        // Формирование экрана уведомлений.
        val notification = notificationBuilder.build();

        // Calling startForeground again with the same id 123 updates the existing notification
        // rather than adding a second one.
        startForeground(123, notification)
    }

    private fun scanIncomingPhone(info: String?) {
        // A boot start carries no extras, so info is null and no lookup runs; an empty number from
        // the receiver is skipped the same way.
        if (info.isNullOrBlank()) return

        // The lookup runs off the main thread; the view is created back on the main thread.
        lookupJob = serviceScope.launch {
            val callerId = withContext(Dispatchers.IO) {
                NotificationsApiProvider.instance.getApi().getContactByNumber(PhoneUtils.stripNonDigits(info))
            }
            // A null result means no contact matched, so no overlay is shown.
            if (callerId != null) {
                // Each successful lookup creates a new overlay and overwrites callView, so
                // ACTION_END_CALL hides only the last one created.
                callView = CallerCardOverlay.create(this@IncomingCallService)
                callView?.show(callerId, false)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // equals with ignoreCase compares action names case-insensitively; a null action gives
        // false and falls through to the last branch.
        if (intent?.action.equals("incoming_call_service_stop", true)) {
            stopForeground(true)
            stopSelf()
        } else if (intent?.action.equals("ACTION_END_CALL", true)) {
            // This hides the view; the service and its notification keep running.
            showForegroundNotification()
            // A lookup still running for the call that ended shows no view.
            lookupJob?.cancel()
            callView?.hide()
        } else {
            showForegroundNotification()
            scanIncomingPhone(intent?.extras?.getString("EXTRA_CALLER_INFO", ""))
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which takes the last branch and only
        // posts the notification.
        return START_STICKY
    }
}

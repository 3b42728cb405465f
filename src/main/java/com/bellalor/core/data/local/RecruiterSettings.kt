/*
 * Keeps the recruiter call-detector settings, a popup-shown flag and a last contact id in one
 * PreferenceStore shared by every instance through the companion. It also starts or stops
 * IncomingCallService to match the detector setting. Getters fall back to false or 0 when the
 * store is null or the key is unset.
 */
package com.bellalor.core.data.local

import android.content.Context
import android.content.Intent
import android.os.Build
import app.notifications.api.NotificationsApiProvider
import com.bellalor.core.App
import com.bellalor.core.service.IncomingCallService
import com.bellalor.core.util.PreferenceStore

class RecruiterSettings {
    init {
        // Only the first instance creates the store, and later instances reuse it.
        if (prefs == null) {
            prefs = PreferenceStore(App.getInstance(), "recruiter_setting")
        }
    }

    val isCallDetectorPopupShown: Boolean
        get() = prefs?.getBoolean("IS_SHOWN_CALL_DETECTOR_POPUP", false) ?: false

    val lastBookContactId: Int
        get() = prefs?.getInt("LAST_BOOK_CONTACT_ID", 0) ?: 0

    val isRecruiterCallDetectorEnabled: Boolean
        get() = prefs?.getBoolean("RECRUITER_CALL_DETECTOR", false) ?: false

    /**
     * Flips the stored setting, then returns the new value.
     */
    fun toggleCallDetector(ctx: Context): Boolean {
        // Reads the current value and passes its negation on. toggleCallDetectorService stores
        // that value as its last step, so the getter below returns it.
        toggleCallDetectorService(ctx, !isRecruiterCallDetectorEnabled)
        return isRecruiterCallDetectorEnabled
    }

     fun toggleCallDetectorService(ctx: Context, isEnable: Boolean) {
         if (isEnable) {
             // From Android O on, the platform limits starting services from the background, so
             // startForegroundService is used there.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 ctx.startForegroundService(Intent(ctx, IncomingCallService::class.java))
             } else {
                 ctx.startService(Intent(ctx, IncomingCallService::class.java))
             }
             NotificationsApiProvider.instance.getApi().updateContacts()
         } else {
             ctx.stopService(Intent(ctx, IncomingCallService::class.java))

         }

         // Stored after the start or stop call, so the saved value records the request whatever
         // the service does.
         setRecruiterCallDetector(isEnable)

    }

    fun setCallDetectorPopupShown(callDetectorPopupShown: Boolean) {
        prefs?.putBoolean("IS_SHOWN_CALL_DETECTOR_POPUP", callDetectorPopupShown)
    }

    fun setLastBookContactId(lastBookContactId: Int) {
        prefs?.putInt("LAST_BOOK_CONTACT_ID", lastBookContactId)
    }

    fun setRecruiterCallDetector(isEnable: Boolean) {
        prefs?.putBoolean("RECRUITER_CALL_DETECTOR", isEnable)
    }

    companion object {
        /**
         * This must be declared before instance, because companion properties initialize in order.
         * If it came after, its = null would wipe the store that instance's init had just created.
         */
        private var prefs: PreferenceStore? = null
        @JvmStatic
        val instance = RecruiterSettings()
    }
}

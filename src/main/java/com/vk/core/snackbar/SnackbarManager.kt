/*
 * Keeps at most one snackbar current and at most one waiting in a single next slot, with every
 * change to the two slots made under one lock. enqueue either restarts the current record's timer
 * or stores a new record as next. In the second case it then asks the current record to dismiss
 * with Consecutive, or shows the new one at once when nothing can be dismissed. Timers are delayed
 * main-looper messages whose object is the record, so each record's timer can be cancelled on its
 * own.
 */
package com.vk.core.snackbar

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

object SnackbarManager {
    /**
     * Guards both slots, which the public methods and the main-thread timeout handler both touch.
     */
    private val lock = Any()

    private var currentRecord: SnackbarRecord? = null
    private var nextRecord: SnackbarRecord? = null

    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        return@Callback handleMessage(message)
    })

    private class SnackbarRecord(callback: Callback, val duration: Long) {

        // Held weakly so a record never keeps its callback alive; once cleared, the record can be
        // neither shown nor dismissed.
        val callbackRef: WeakReference<Callback> = WeakReference<Callback>(callback)
        var paused = false

        fun isFor(callback: Callback): Boolean {
            return callbackRef.get() == callback
        }

        val isPaused: Boolean
            get() = paused
    }

    private fun showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord
            nextRecord = null
            // A callback collected while waiting leaves the current slot empty instead of holding
            // a dead record.
            val callback: Callback? = currentRecord!!.callbackRef.get()
            if (callback != null) {
                callback.onShown()
            } else {
                currentRecord = null
            }
        }
    }

    private fun scheduleTimeout(r: SnackbarRecord?) {
        handler.removeCallbacksAndMessages(r)
        // Without a record the timeout falls back to 4000 ms.
        val timeout = r?.duration ?: 4000L
        // A duration of -1 keeps the snackbar until it is dismissed explicitly
        if (timeout != -1L) {
            val msg = Message.obtain(handler, 0, r)
            handler.sendMessageDelayed(msg, timeout)
        }
    }

    private fun handleMessage(message: Message): Boolean {
        when (message.what) {
            0 -> {
                val record: SnackbarRecord = message.obj as SnackbarRecord
                synchronized(lock) {
                    // The record may have left both slots before the message ran, in which case
                    // the timeout is ignored.
                    if (currentRecord == record || nextRecord == record) {
                        dismissRecord(record, CoreSnackbar.HideReason.Timeout)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Callback for receiving changes to state for snackbars.
     */
    interface Callback {

        /**
         * Called when a snackbar has been shown.
         */
        fun onShown()

        /**
         * Called when a snackbar has been dismissed.
         */
        fun onDismissed(reason: CoreSnackbar.HideReason)
    }

    // Whether the callback belongs to the current snackbar
    private fun isCurrent(callback: Callback): Boolean {
        return currentRecord?.isFor(callback) ?: false
    }

    /**
     * Returns false for a null record or a collected callback. Otherwise it cancels the record's
     * timer and reports the reason, leaving both slots as they are for dismiss to clear.
     */
    private fun dismissRecord(record: SnackbarRecord?, reason: CoreSnackbar.HideReason): Boolean {
        record ?: return false
        val callback: Callback = record.callbackRef.get() ?: return false

        handler.removeCallbacksAndMessages(record)
        callback.onDismissed(reason)
        return true
    }

    /**
     * Dismisses the slot owned by the callback, checking current before next, with the given
     * reason; an unknown callback is ignored.
     */
    fun show(callback: Callback, hideReason: CoreSnackbar.HideReason) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                dismissRecord(currentRecord, hideReason)
            } else if (nextRecord?.isFor(callback) == true) {
                dismissRecord(nextRecord, hideReason)
            }
        }
    }

    /**
     * A call from the waiting record's callback does nothing; only the current one frees its slot
     * and promotes the waiting record.
     */
    fun dismiss(callback: Callback) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                currentRecord = null
                if (nextRecord != null) {
                    showNext()
                }
            }
        }
    }

    fun restartTimeout(callback: Callback) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(currentRecord)
            }
        }
    }

    fun pause(callback: Callback) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                if (currentRecord != null && currentRecord?.isPaused == false) {
                    currentRecord?.paused = true
                    handler.removeCallbacksAndMessages(currentRecord)
                }
            }
        }
    }

    /**
     * Resuming schedules the record's full duration again, not the time left when it was paused.
     */
    fun resume(callback: Callback) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                if (currentRecord != null && currentRecord?.isPaused == true) {
                    currentRecord?.paused = false
                    scheduleTimeout(currentRecord)
                }
            }
        }
    }

    fun enqueue(callback: Callback, duration: Long) {
        synchronized(lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(currentRecord)
                scheduleTimeout(currentRecord)
            } else {
                nextRecord = SnackbarRecord(callback, duration)
                // A successful dismissal defers showing the new record until dismiss frees the
                // slot; otherwise it is promoted immediately.
                if (currentRecord == null || !dismissRecord(currentRecord, CoreSnackbar.HideReason.Consecutive)) {
                    currentRecord = null
                    showNext()
                }
            }
        }
    }
}

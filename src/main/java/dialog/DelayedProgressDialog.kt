/*
 * Wraps a progress handle so that hiding happens delayMillis after dismiss. A show inside that
 * window cancels the hide and keeps the dialog up. dismissPending records whether the wrapped
 * dialog is currently shown.
 */
package dialog

import android.os.Handler

/**
 * Wraps a [ProgressHandle] and hides it only [delayMillis] after [dismiss] is called.
 */
internal class DelayedProgressDialog(
    private val progressDialog: ProgressHandle,
    private val delayMillis: Long = 150
) : ProgressHandle {

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the delayed hide runs on
     * that thread.
     */
    private val handler = Handler()

    private var dismissPending = false

    /**
     * The flag check makes the task a no-op when it runs after flushDismiss has already hidden the
     * dialog.
     */
    private val dismissTask = Runnable {
        if (dismissPending) {
            dismissPending = false
            progressDialog.dismiss()
        }
    }

    override fun show() {
        handler.removeCallbacks(dismissTask)
        if (dismissPending) return
        dismissPending = true
        progressDialog.show()
    }

    override fun setCancelListener(listener: (ProgressHandle) -> Unit) {
        progressDialog.setCancelListener(listener)
    }

    override fun dismiss() {
        if (!dismissPending) return
        handler.postDelayed(dismissTask, delayMillis)
    }

    /**
     * Hides at once without the delay. A hide still queued then finds the flag false and does
     * nothing.
     */
    fun flushDismiss() {
        if (!dismissPending) return
        dismissTask.run()
    }
}

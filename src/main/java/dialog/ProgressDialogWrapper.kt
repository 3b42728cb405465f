/*
 * Adapts a platform ProgressDialog to ProgressHandle and sets its message and cancel behaviour
 * once, at construction. Show and dismiss go through companion extension functions. These ignore a
 * null dialog, run the call via runOnUiThread and log any exception instead of rethrowing it.
 */
package dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import app.threading.runOnUiThread
import resources.ProgressDialogDefaults

/**
 * @see ProgressHandle
 */
internal class ProgressDialogWrapper(
    context: Context,
    messageRes: Int = ProgressDialogDefaults.MESSAGE,
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = false
) : ProgressHandle {
    private val dialog = ProgressDialog(context).apply {
        // Inside apply, this.context is the dialog's own context.
        setMessage(this.context.getString(messageRes))
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun show() = dialog.showSafely()

    override fun setCancelListener(listener: (ProgressHandle) -> Unit) {
        // The listener receives this wrapper, not the platform dialog, so callers only deal with
        // ProgressHandle.
        dialog.setOnCancelListener { listener(this) }
    }

    override fun dismiss() = dialog.dismissSafely()

    companion object DialogHelper {
        fun Dialog?.dismissSafely() {
            val dialog = this ?: return
            runOnUiThread {
                try {
                    dialog.dismiss()
                } catch (ex: Exception) {
                    // The exception message may be null, in which case an empty string is logged
                    // under the companion's class name.
                    Log.e(DialogHelper.javaClass.canonicalName, ex.message.orEmpty())
                }
            }
        }

        fun Dialog?.showSafely() {
            val dialog = this ?: return
            runOnUiThread {
                try {
                    dialog.show()
                } catch (ex: Exception) {
                    Log.e(DialogHelper.javaClass.canonicalName, ex.message.orEmpty())
                }
            }
        }
    }
}

/*
 * Shows a bottom sheet that offers to retry or cancel a purchase. Each button calls its callback
 * method first and then dismisses the stored sheet. Cancelling the sheet any other way calls
 * onDismiss.
 */
package app.autobuy

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import dialog2.BottomSheetFragment
import res.LayoutIds
import res.ResIds

class RetryPurchaseDialog(
    private val context: Context,
    private val callback: RetryCallback
) {

    interface RetryCallback {
        fun onRetry()
        fun onCancel()
        fun onDismiss()
    }

    private var dialog: BottomSheetFragment? = null

    fun show() {
        val content = LayoutInflater.from(context).inflate(LayoutIds.retryPurchaseDialog, null, false).apply {
            findViewById<Button>(ResIds.cancelButton).setOnClickListener {
                callback.onCancel()
                dialog?.dismiss()
            }
            findViewById<Button>(ResIds.retryButton).setOnClickListener {
                callback.onRetry()
                dialog?.dismiss()
            }
        }
        val builder = BottomSheetFragment.DefaultBuilder(context)

        // The sheet is kept in dialog so that the button handlers, which are attached before it
        // exists, can dismiss it when clicked.
        dialog = builder.setView(content)
            .setScrollable()
            .setOnCancelListener {
                callback.onDismiss()
            }
            .show("retry_purchase")
    }
}

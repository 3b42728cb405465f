/*
 * Builds and shows a bottom sheet that asks the user to confirm a purchase, with the product name,
 * price, balance, an optional icon and an optional auto-buy checkbox. show inflates the layout and
 * passes it to bindContent, which fills the views and wires the buttons. The sheet is then
 * displayed and kept in dialog so that the button handlers can close it. Apply reports the
 * checkbox state, or null when the checkbox is hidden, through onAutoBuyResult. Decline, or
 * cancelling the sheet, reports onDismiss instead.
 */
package app.autobuy

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.vk.core.extensions.ContextExtensions
import com.vk.core.extensions.StringExtKt
import com.vk.core.extensions.getPluralFormattedString
import com.vk.core.extensions.hide
import com.vk.superapp.api.dto.app.WebPhoto
import dialog2.BottomSheetFragment
import res.ColorIds
import res.DimenIds
import res.LayoutIds
import res.ResIds
import res.StringIds
import app.superapp.api.AppServices
import view.Banner

class AutoBuyDialog(
    private val context: Context,
    private val callback: AutoBuyCallback
) {

    interface AutoBuyCallback {
        /**
         * Receives the checkbox state when the checkbox was shown, or null when it was hidden.
         */
        fun onAutoBuyResult(isEnabled: Boolean?)
        fun onDismiss()
    }

    data class OrderInfo(
        val name: String,
        val balance: Int,
        val price: Int,
        val icon: WebPhoto?
    )

    data class AutoBuyInfo(
        val isCheckBoxVisible: Boolean,
        val isChecked: Boolean
    )

    /**
     * Assigned by show once the sheet is displayed. The click handlers set up in bindContent read
     * it only when clicked, so they can refer to it before it is assigned.
     */
    private var dialog: BottomSheetFragment? = null

    fun show(orderInfo: OrderInfo, autoBuyInfo: AutoBuyInfo) {
        val content = LayoutInflater.from(context).inflate(LayoutIds.autoBuyDialog, null, false)
        bindContent(content, orderInfo, autoBuyInfo)
        val builder = BottomSheetFragment.DefaultBuilder(context)

        // Cancelling the sheet without pressing a button also reports onDismiss, the same as the
        // decline button.
        dialog = builder.setView(content)
            .setScrollable()
            .setOnCancelListener { callback.onDismiss() }
            .show("")
    }

    private fun bindContent(contentView: View, orderInfo: OrderInfo, autoBuyInfo: AutoBuyInfo) {
        val productBanner = contentView.findViewById<FrameLayout>(ResIds.iconContainer)
        val productName = contentView.findViewById<TextView>(ResIds.title)
        val balanceTv = contentView.findViewById<TextView>(ResIds.balance)
        val decline = contentView.findViewById<Button>(ResIds.declineButton)
        val apply = contentView.findViewById<Button>(ResIds.applyButton)
        val switch = contentView.findViewById<AppCompatCheckBox>(ResIds.autoBuyCheckBox)
        val switchLine = contentView.findViewById<View>(ResIds.autoBuyLine)
        val switchBackground = contentView.findViewById<View>(ResIds.autoBuyCheckContainer)
        // Null when the order has no icon. Together with a blank url, this leaves the icon
        // container hidden further down.
        val urlIcon = orderInfo.icon?.getSize(72)

        // With the checkbox hidden, the separator line takes lineColor and the whole checkbox row
        // is removed, so apply will report null.
        if (!autoBuyInfo.isCheckBoxVisible) {
            val color = ContextExtensions.getColor(context, ColorIds.lineColor)
            switchLine.setBackgroundColor(color)
            switchLine.backgroundTintList = ColorStateList.valueOf(color)
            switchBackground.hide()
        } else {
            switch.isChecked = autoBuyInfo.isChecked
            // Tapping anywhere in the row flips the checkbox, not just tapping the box itself.
            switchBackground.setOnClickListener {
                switch.isChecked = !switch.isChecked
            }
        }

        // The banner is always created, but it is attached and loaded only when the icon url is
        // not blank.
        val banner: Banner<View> = AppServices.getImageProvider().getViewFactory().createView(context)

        if (urlIcon?.url?.isNotBlank() == true) {
            productBanner.addView(banner.view)
            banner.load(urlIcon?.url.orEmpty(), Banner.Style(14f))
        }

        val balance = context.getPluralFormattedString(DimenIds.priceFormat, orderInfo.balance)
        val price = context.getPluralFormattedString(DimenIds.priceFormat, orderInfo.price)

        // Names longer than 48 characters are cut to their first 48 before passing through appendEllipsis;
        // a 60-character name keeps characters 1 to 48, and a 48-character name is used unchanged.
        val productNameText = orderInfo.name
            .takeIf { it.length > 48 }
            ?.take(48)
            ?.let { StringExtKt.appendEllipsis(it) }
            ?: orderInfo.name

        productName.text = context.getString(
            StringIds.orderTitle,
            productNameText,
            price
        )

        balanceTv.text = context.getString(StringIds.orderBalance, balance)
        decline.setOnClickListener {
            callback.onDismiss()
            dialog?.dismiss()
        }
        apply.setOnClickListener {
            // A hidden checkbox yields null rather than false, so the callback can tell "not
            // offered" apart from "unchecked".
            val enabled = if (autoBuyInfo.isCheckBoxVisible) switch.isChecked else null
            callback.onAutoBuyResult(enabled)
            dialog?.dismiss()
        }

        // Uses the same non-blank test as the banner loading, so with no icon the empty container
        // takes no space.
        productBanner.visibility = if (urlIcon?.url?.isNotBlank() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}

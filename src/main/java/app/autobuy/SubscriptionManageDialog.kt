/*
 * Shows a dialog for an existing subscription. It reports a title click through onConfirm, any
 * other close through onDismiss, and a tap on the trailing payment-settings text through
 * onPaymentSettings. Factory.create supplies the app, the subscription and the callbacks.
 * createMainView builds a header with the price and period in bold, and a next-payment line whose
 * final phrase is a clickable link. The confirmed flag is shared by the title listener, the link
 * and the dismiss handler, so the title click and the link each suppress the onDismiss call.
 */
package app.autobuy

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.vk.core.extensions.getColorFromAttr
import com.vk.core.extensions.getPluralFormattedString
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import dialog2.ActionDialog
import res.R
import app.superapp.api.AppServices
import ui.DateFormatter
import view.Banner

class SubscriptionManageDialog: ActionDialog() {
    private var confirmed = false
    private lateinit var webApp: WebApiApplication
    private lateinit var subscriptionInfo: WebSubscriptionInfo
    private lateinit var onConfirm: () -> Unit
    private lateinit var onDismiss: () -> Unit
    private lateinit var onPaymentSettings: () -> Unit

    init {
        setListener(object : ActionDialog.DialogListener {
            override fun onTitleClicked() {
                confirmed = true
                onConfirm()
            }
            override fun onCancelClicked() = Unit
            override fun onCancel() = Unit
        })
    }

    /**
     * onDismiss runs only when neither the title button nor the payment link set confirmed first.
     * The flag is then reset for the next showing.
     */
    private fun handleDismiss(dialog: DialogInterface) {
        if (!confirmed) {
            onDismiss()
        }
        confirmed = false
    }

    override fun createMainView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val factory = LayoutInflater.from(context)
        val view = factory.inflate(R.layout.dialog_autobuy_manage, null,false)

        val placeholderView = view.findViewById<VKPlaceholderView>(R.id.photo)
        val nameView = view.findViewById<TextView>(R.id.text)
        val purchaseDisclaimerView = view.findViewById<TextView>(R.id.purchase_disclaimer)
        val headerView = view.findViewById<TextView>(R.id.header)

        // Registered during view creation, so dismissals are tracked once the content exists.
        setDismissListener { handleDismiss(it) }

        val context = requireContext()
        val priceDefault = context.getPluralFormattedString(R.plurals.vk_votes, subscriptionInfo.price)
        val periodFormatted = context.getPluralFormattedString(R.plurals.vk_days, subscriptionInfo.period)
        // Combined length of the two highlighted values. It locates the bold range by counting
        // back from the end of the header.
        val subPeriodLength = priceDefault.length + periodFormatted.length
        val headerText = context.getString(R.string.vk_subscription_manage_header, webApp.title, priceDefault, periodFormatted)

        // Bold the price and period at the end of the header
        val headerHighlight = SpannableStringBuilder(headerText).apply {
            // Bolds from subPeriodLength+3 characters before the end up to the last character,
            // which stays plain. For example, with a price of 8 chars, a period of 7 and a header
            // of 60, the span covers 42 to 59. The range is right only if the template ends with
            // the price, the period and that fixed gap.
            setSpan(
                StyleSpan(Typeface.BOLD),
                headerText.length - subPeriodLength - 3,
                headerText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        headerView.text = headerHighlight

        nameView.text = subscriptionInfo.name

        val servicesFactory = AppServices.getImageProvider().getViewFactory()
        val bannerView = servicesFactory.createView(requireContext())

        // The photo size is requested with the raw value 72.
        val photoSize = subscriptionInfo.photo?.getSize(72)?.url

        val changePaymentMethod = getString(R.string.vk_in_paiment_settings)

        // The expiry time is narrowed to Int before formatting, and the payment-settings phrase is
        // inserted last so that it can be located from the end.
        val description = requireContext().getString(
            R.string.vk_subscription_next_payment,
            DateFormatter.INSTANCE.formatDate(requireContext(), subscriptionInfo.expireTime.toInt(), false, false),
            changePaymentMethod
        )

        // Start of the link span, counted back from the end in the same way as the header bold.
        // For a 50-char description and a 20-char phrase, the link covers 27 to 49.
        val highlightIndex = description.length - changePaymentMethod.length - 3

        // The trailing payment settings text opens the payment settings
        val descriptionHighlight = SpannableString(description).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Marking the dialog confirmed before dismiss() keeps handleDismiss from
                        // also calling onDismiss, so only onPaymentSettings reports this close.
                        onPaymentSettings()
                        confirmed = true
                        dismiss()
                    }

                    // Draws the link in the theme accent colour and without the default underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = requireContext().getColorFromAttr(R.attr.vk_accent)
                        ds.isUnderlineText = false
                    }
                },
                highlightIndex, description.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        purchaseDisclaimerView.movementMethod = LinkMovementMethod.getInstance()
        purchaseDisclaimerView.linksClickable = true
        purchaseDisclaimerView.text = descriptionHighlight

        if (!photoSize.isNullOrBlank()) {
            placeholderView.replaceWith(bannerView.getView())
            bannerView.load(photoSize, Banner.Style(14f))
        } else {
            placeholderView.isVisible = false
        }

        return view
    }

    /**
     * The title button reuses the create dialog's confirm text and, as there, sets confirmed
     * before calling onConfirm.
     */
    override fun getTitleText(): String? = getString(R.string.vk_create_subscription_confirm)

    override fun getCancelButtonText(): String? = getString(R.string.vk_create_subscription_dismiss)

    override fun showCancelButton(): Boolean = true

    companion object Factory {
        /**
         * The only supported construction path: all five lateinit fields are set here before the
         * dialog can build its view.
         */
        fun create(
            webApp: WebApiApplication,
            subscriptionInfo: WebSubscriptionInfo,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit,
            onPaymentSettings: () -> Unit,
        ) = SubscriptionManageDialog().apply {
            this.webApp = webApp
            this.subscriptionInfo = subscriptionInfo
            this.onConfirm = onConfirm
            this.onDismiss = onDismiss
            this.onPaymentSettings = onPaymentSettings
        }
    }
}

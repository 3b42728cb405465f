/*
 * Shows a confirmation dialog for starting a subscription in a web app and reports the outcome
 * through two callbacks. Factory.create fills the lateinit fields. createMainView then builds the
 * content from subscriptionInfo and the app title. The title-button listener and the dismiss
 * handler share the confirmed flag, so a title click suppresses the onDismiss call that closing
 * would otherwise make. A positive trialDuration switches the price text, the title text and the
 * cancel button into trial mode.
 */
package app.autobuy

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.vk.core.extensions.getPluralFormattedString
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.DensityUtils
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import dialog2.ActionDialog
import res.R
import app.superapp.api.AppServices
import view.Banner

class CreateSubscriptionDialog: ActionDialog() {
    /**
     * Set only by a title click and cleared on every dismissal, so each showing starts
     * unconfirmed.
     */
    private var confirmed = false
    private lateinit var webApp: WebApiApplication
    private lateinit var subscriptionInfo: WebSubscriptionInfo
    private lateinit var onConfirm: () -> Unit
    private lateinit var onDismiss: () -> Unit

    init {
        // Only the title button acts here; cancel and back do nothing in the listener, and the
        // user's refusal is reported by handleDismiss when the dialog closes.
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
     * Runs on every dismissal, whatever its cause. onDismiss is skipped only when a title click
     * already fired onConfirm during this showing.
     */
    private fun handleDismiss(di: DialogInterface) {
        if (!confirmed) {
            onDismiss()
        }
        // Cleared so that a later showing of the same instance reports its own outcome.
        confirmed = false
    }

    /**
     * Needs subscriptionInfo, so it must not run before Factory.create has set it; zero or
     * negative durations count as no trial.
     */
    private fun hasTrial(): Boolean {
       return subscriptionInfo.trialDuration > 0
    }

    override fun createMainView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val factory = LayoutInflater.from(context)
        val view = factory.inflate(R.layout.dialog_autobuy_create_confirm, null, false)

        val placeholderView = view.findViewById<VKPlaceholderView>(R.id.photo)
        val nameView = view.findViewById<TextView>(R.id.text)
        val purchaseDisclaimerView = view.findViewById<TextView>(R.id.purchase_disclaimer)
        val productPriceView = view.findViewById<TextView>(R.id.product_price)
        val productDisclaimer = view.findViewById<TextView>(R.id.product_disclaimer)

        val servicesFactory = AppServices.getImageProvider().getViewFactory()
        val bannerView = servicesFactory.createView(requireContext())

        // The listener is registered while building the view, so dismissal is tracked only once
        // the content has been created.
        setDismissListener { handleDismiss(it) }

        // Without a subscription name, the title falls back to a template filled with the app
        // title.
        val name = subscriptionInfo.name ?: getString(R.string.vk_subscription_default_title, webApp.title)

        nameView.text = name

        val description = subscriptionInfo.description
        // Hides the disclaimer for null, empty or whitespace-only descriptions.
        purchaseDisclaimerView.isVisible = !description.isNullOrBlank()
        purchaseDisclaimerView.text = subscriptionInfo.description

        val periodFormatted = requireContext().getPluralFormattedString(R.plurals.vk_subscription_period, subscriptionInfo.period)
        val currentPrice = requireContext().getPluralFormattedString(R.plurals.vk_votes, subscriptionInfo.price)

        // Trial mode puts the trial length in the price line and moves the real price and period
        // into the disclaimer.
        if (hasTrial()) {
            val nextPriceFormatted = requireContext().getPluralFormattedString(R.plurals.vk_subscription_trial, subscriptionInfo.trialDuration)

            productPriceView.text = nextPriceFormatted
            productDisclaimer.text = getString(R.string.vk_subscription_trial_disclaimer, currentPrice, periodFormatted)
        } else {
            // Without a trial, the price line combines the plural price and period, and the
            // disclaimer repeats the price alone.
            productPriceView.text = getString(R.string.vk_subscription_price_per_period, currentPrice, periodFormatted)
            productDisclaimer.text = getString(
                R.string.vk_create_subscription_disclaimer, currentPrice
            )
        }

        // Asks for the photo variant that fits 72dp converted to pixels for the current density.
        val photoSize = subscriptionInfo.photo?.getSize(DensityUtils.dp(72))?.url
        // With a usable URL, the placeholder is swapped for a banner view that loads the image.
        // Otherwise the photo slot is simply hidden.
        if (!photoSize.isNullOrBlank()) {
            placeholderView.replaceWith(bannerView.getView())
            bannerView.load(photoSize, Banner.Style(14f))
        } else {
            placeholderView.isVisible = false
        }

        return view
    }

    override fun getTitleText(): String? = if (hasTrial()) {
        getString(R.string.vk_subscription_try_free)
    } else {
        getString(R.string.vk_create_subscription_confirm)
    }

    override fun getCancelButtonText(): String? = getString(R.string.vk_create_subscription_dismiss)

    /**
     * The cancel button is hidden during a trial, leaving only the title action and dismissal.
     */
    override fun showCancelButton(): Boolean = !hasTrial()

    companion object Factory {
        // The only supported way to build the dialog: every lateinit field is assigned here, and
        // creating the dialog directly would leave them unset.
        fun create(
            webApp: WebApiApplication,
            subscriptionInfo: WebSubscriptionInfo,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit,
        ) = CreateSubscriptionDialog().apply {
            this.webApp = webApp
            this.subscriptionInfo = subscriptionInfo
            this.onConfirm = onConfirm
            this.onDismiss = onDismiss
        }
    }
}

/*
 * Shows a header above a row of external login buttons and reports which service the user tapped.
 * There is one button for each OAuth service that maps to an AuthService. setOAuthServices
 * converts and stores the list, rebuilds the buttons, then updates visibility. setVisibility
 * reruns that check against the stored list, so the header follows the container's own visibility.
 * A listener set through setOAuthServiceClickListener receives the OAuthService of a tapped
 * button, and setEnabled reaches every button currently in the row.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import resources.RefScreen
import app.auth.resources.ResourceIds
import app.auth.resources.StringIds
import app.auth.resources.ViewIds
import com.vk.auth.oauth.OAuthService
import com.vk.core.extensions.StringExtKt
import com.vk.core.extensions.hide
import com.vk.core.util.DensityUtils
import ui.ContextThemeKt.withAppTheme

class VkOAuthContainerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(withAppTheme(ctx), attrs, defStyleAttr) {

    companion object {

        /**
         * Pixel margin placed on each inner side of a button, so two neighbouring buttons end up
         * two spacings (12 dp) apart.
         */
        private val spacing = DensityUtils.dpToPx(6)

        /**
         * Reads the listener at click time, so a listener set or cleared after the buttons were
         * built still applies; with no listener the click does nothing.
         */
        private fun onServiceClick(container: VkOAuthContainerView, serviceInfo: AuthService, view: View) {
            container.oauthServiceClickListener?.invoke(serviceInfo.getOAuthService())
        }
    }

    private val headerView: TextView
    private val containerLayout: LinearLayout
    private val containerLayoutParams: MarginLayoutParams

    private var oauthServiceClickListener: ((OAuthService) -> Unit)? = null

    private var services: List<AuthService>? = null

    init {
        orientation = VERTICAL

        // Inflated into this view before the lookups below, which find the header and row among
        // the inflated children.
        LayoutInflater.from(context).inflate(RefScreen.oauthContainerLayout, this, true)

        headerView = findViewById<TextView>(ViewIds.oauthContainerLayoutHeader)
        containerLayout = findViewById<LinearLayout>(ViewIds.oauthContainerLayoutContainer)

        containerLayoutParams = containerLayout.layoutParams as MarginLayoutParams

        val attributes = context.obtainStyledAttributes(
            attrs, ResourceIds.styleableIconAttrs, defStyleAttr, 0
        )

        // The header comes from the layout attribute, or from the default string when that
        // attribute is absent; finally recycles the attribute array even if reading throws.
        headerView.text = try {
            val header = attributes.getString(ResourceIds.oauthContainerHeader)
                ?: context.getString(StringIds.externalLoginHeader)

            StringExtKt.capitalizeFirst(header)
        } finally {
            attributes.recycle()
        }
    }

    private fun createServiceButton(
        service: AuthService,
        onlyImage: Boolean,
    ): View {
        return VkExternalServiceLoginButton(context).apply {
            setIcon(service.getIcon(context))
            setText(service.getText(context))
            setOnlyImage(onlyImage)
            setOnClickListener { onServiceClick(this@VkOAuthContainerView, service, it) }
        }
    }

    private fun updateVisibility(services: List<AuthService>?) {
        // With services present and the container not gone, the header takes the container's own
        // visibility, so INVISIBLE stays INVISIBLE; with a null or empty list the container hides
        // itself unless it is already gone.
        if (!services.isNullOrEmpty() && visibility != View.GONE) {
            if (services.isNotEmpty()) {
                headerView.visibility = visibility
            } else {
                headerView.hide()
            }
        } else if (visibility != View.GONE) {
            this.hide()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Enabling passes down to the row and to each button present now; buttons added later copy
        // the container's state when they are created.
        containerLayout.isEnabled = enabled

        for (i in 0 until containerLayout.childCount) {
            val view = containerLayout.getChildAt(i)
            view.isEnabled = enabled
        }
    }

    fun setOAuthServiceClickListener(listener: ((OAuthService) -> Unit)?) {
        oauthServiceClickListener = listener
    }

    fun setOAuthServices(services: List<OAuthService>?) {
        // Services with no AuthService mapping are dropped, so the stored list may be shorter than
        // the input, or empty.
        val authServices: List<AuthService>? = services
            ?.mapNotNull { oauthService -> AuthService.fromOAuthService(oauthService) }

        this.services = authServices

        // The row is rebuilt only for a non-empty list; otherwise the existing buttons remain and
        // only visibility is updated.
        if (!authServices.isNullOrEmpty()) {
            containerLayout.removeAllViews()

            containerLayoutParams.topMargin = 0

            // With two or more services every button gets setOnlyImage(true); a lone service gets
            // false.
            val multiple = authServices.size > 1

            authServices.forEachIndexed { index, authService ->
                val leftMargin: Int = if (index == 0) 0 else spacing
                // For three buttons the left/right margins come out as 0/spacing, spacing/spacing
                // and spacing/0, leaving the outer edges flush.
                val rightMargin: Int = if (index == authServices.lastIndex) 0 else spacing

                // Weight 1 on every button splits the row's leftover space equally among them.
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    this.leftMargin = leftMargin
                    this.rightMargin = rightMargin
                }

                val serviceButton = createServiceButton(
                    service = authService,
                    onlyImage = multiple
                ).apply {
                    isEnabled = this@VkOAuthContainerView.isEnabled
                }

                containerLayout.addView(serviceButton, layoutParams)
            }
        }

        updateVisibility(authServices)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // The field is set only by setOAuthServices, so before the first call it is null and any
        // visibility other than GONE makes the container hide itself.
        val services = this.services
        updateVisibility(services)
    }
}

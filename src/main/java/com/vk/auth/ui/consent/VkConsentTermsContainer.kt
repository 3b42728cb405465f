/*
 * Lays out a vertical column of text views, one for each legal-terms HTML string. Each view is
 * wired to a TermsLinkHelper that sends link clicks to urlClickListener. bindTerms picks the
 * strings and addTermsViews builds the views. The helpers are kept so they can be detached when
 * the view leaves the window.
 */
package com.vk.auth.ui.consent

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import resources.PhoneValidationView
import app.auth.resources.StringIds
import app.auth2.LegalLinksText
import com.vk.core.extensions.ContextExtensions
import com.vk.core.util.DensityUtils
import app.superapp.api.AppServices
import ui.links.TermsLinkHelper

class VkConsentTermsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before bindTerms, since each helper is built with it; reading it while
     * unset throws.
     */
    internal lateinit var urlClickListener: (String) -> Unit

    private val termsItems = mutableSetOf<TermsLinkHelper>()

    private val legalLinks = LegalLinksText()
    /**
     * Resolved once at construction and shared by every helper as its accent colour.
     */
    private val accentColor = ContextExtensions.resolveColor(context, PhoneValidationView.accentColorRes)

    init {
        orientation = VERTICAL
    }

    private fun addTermsViews(terms: List<String>) {
        terms.forEachIndexed { index, term ->
            val view = TextView(context)
            view.apply {
                textSize = 14f
                typeface = AppServices.getInternalUi().regularTypeface
                setTextColor(ContextExtensions.getColor(context, PhoneValidationView.linkColorRes))
            }

            val termsLink = TermsLinkHelper(false, accentColor, urlClickListener)
            termsLink.attach(view)
            termsLink.setHtmlText(term)

            // Remembered so that onDetachedFromWindow can detach every helper created here.
            termsItems.add(termsLink)

            val params = MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
            // Only views after the first get a 12 dp top margin, so the column has no gap above
            // its first entry.
            if (index > 0) {
                params.topMargin = DensityUtils.dpToPx(12)
            }
            addView(view, params)
        }
    }

    fun bindTerms(forceDefault: Boolean) {
        // Uses the loaded legal links unless forceDefault is set or there are none; then the two
        // built-in consent strings are shown instead. Each call appends views without removing
        // earlier ones.
        if (legalLinks.hasLinks() && !forceDefault) {
            addTermsViews(legalLinks.links)
        } else {
            addTermsViews(listOf(context.getString(StringIds.consentTermsFirst), context.getString(StringIds.consentTermsSecond)))
        }
    }

    override fun onDetachedFromWindow() {
        // Every helper created by addTermsViews is detached before the superclass handles the
        // detach.
        termsItems.forEach { it.detach() }
        super.onDetachedFromWindow()
    }
}

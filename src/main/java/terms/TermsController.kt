// Written from its caller (auth.exchange.ExchangeLoginFragment): the legal notes under the login button, whose terms and privacy links go to the listener.
package terms

import android.text.TextUtils
import android.widget.TextView
import com.bellalor.android.R
import ui.links.TermsLinkHelper
import ui.links.TermsListener

class TermsController(
    termsListener: TermsListener,
    termsActionLink: TextView,
    loginButtonText: String
) {
    /**
     * Each href is just a tag read back in this callback: TERMS goes to onPrimary, and any other,
     * here PRIVACY, goes to onSecondary.
     */
    private val linkHelper = TermsLinkHelper(true, 0) { url ->
        if (url == TERMS) termsListener.onPrimary() else termsListener.onSecondary()
    }

    init {
        val context = termsActionLink.context
        linkHelper.attach(termsActionLink)
        // The button label is HTML-escaped because the whole string is parsed as HTML, so a < or &
        // in it shows literally; the anchors are built as markup and left unescaped.
        linkHelper.setHtmlText(
            context.getString(
                R.string.vk_auth_exchange_legal_notes,
                TextUtils.htmlEncode(loginButtonText),
                "<a href=\"$TERMS\">${context.getString(R.string.vk_auth_exchange_terms)}</a>",
                "<a href=\"$PRIVACY\">${context.getString(R.string.vk_auth_exchange_privacy)}</a>"
            )
        )
    }

    fun detach() = linkHelper.detach()

    private companion object {
        // These are not real urls; they only need to differ so the callback can tell the two links
        // apart.
        const val TERMS = "terms"
        const val PRIVACY = "privacy"
    }
}

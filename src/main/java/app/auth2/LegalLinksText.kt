/*
 * Builds legal-link HTML for a button caption: each item from linksSupplier becomes an anchor, and
 * the number of links picks which of three string resources formats the text.
 */
package app.auth2

import android.content.Context
import app.auth.context.AuthSdk
import app.auth.resources.StringIds

class LegalLinksText(
    private val multiLinkResId: Int = 0,
    private val singleLinkResId: Int = 0,
    private val plainResId: Int = 0
) {

    private val linksSupplier: () -> List<TermsLink> = AuthSdk.instance.authMainRouter.countryListObservable


    private fun buildLinks(linkSelector: (TermsLink) -> String): List<String> = linksSupplier()
        .map { link -> "<a href=%s>%s</a>".format(link.url, linkSelector(link)) }
    val links: List<String>
        get() = buildLinks { countryInfo -> countryInfo.title }

    /**
     * Uses short titles. With three links A, B and C, the multi-link resource gets buttonText, "A,
     * B" and C. With one link, the single resource gets it alone, and with none the plain resource
     * gets only buttonText.
     */
    fun buildButtonText(context: Context, buttonText: String) =
        if (hasLinks()) {
            val links = buildLinks { countryInfo -> countryInfo.shortTitle }
            if (links.size > 1) {
                val joined = links.dropLast(1).joinToString(", ")
                context.getString(multiLinkResId, buttonText, joined, links.last())
            } else {
                context.getString(singleLinkResId, buttonText, links.single())
            }
        } else context.getString(plainResId, buttonText)

    fun hasLinks(): Boolean = linksSupplier().isNotEmpty()
    companion object {
        fun create() = LegalLinksText(StringIds.legalLinksMultiple, StringIds.legalLinksSingle, StringIds.legalLinksNone)
    }
}

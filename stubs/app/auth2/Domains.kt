// Plain stand-in for the sign-in kit's domains (the kit is not rebuilt): the sign-in hosts on the app's registered domain.
package app.auth2

import app.core.Hosts

object Domains {
    /** The sign-in web page: the id host that also serves the sign-in config. */
    val authUrl: String
        get() = "https://id." + Hosts.getDomain()

    /** The host of the sign-in (OAuth) pages, as ApiConfig.getOAuthHost() gives it. */
    fun oauthHost(): String = "oauth." + Hosts.getDomain()
}

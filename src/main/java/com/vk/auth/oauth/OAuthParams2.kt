/*
 * Resolves the OAuth client id and redirect URL for an external sign-in provider and holds them as
 * a value. Each supported provider supplies both values from its own manager or SDK. Equality and
 * hashing use exactly these two fields.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.oauth.ok.OkOauthManager
import ru.pelraro.auth.sdk.MailRuAuthSdk

class OAuthParams2(val clientId: String, val redirectUrl: String) {

    companion object {
        /**
         * OK and ESIA read their values through the Context, while MAILRU reads them from its SDK
         * singleton; any other service throws IllegalStateException.
         */
        fun createForService(context: Context, service: OAuthService): OAuthParams2 {
            return when (service) {
                OAuthService.OK -> {
                    val clientId = OkOauthManager.getClientId(context)
                    OAuthParams2(
                        clientId = clientId,
                        redirectUrl = OkOauthManager.getRedirectUrl()
                    )
                }
                OAuthService.MAILRU -> {
                    OAuthParams2(
                        clientId = MailRuAuthSdk.getInstance().oAuthParams.clientId,
                        redirectUrl = MailRuAuthSdk.getInstance().oAuthParams.redirectUrl
                    )
                }
                OAuthService.ESIA -> {
                    val clientId = VkEsiaOauthManager.getEsiaClientId(context)
                    val redirectUrl = VkEsiaOauthManager.getEsiaRedirectUrl(context)
                    OAuthParams2(clientId, redirectUrl)
                }
                else -> error("Unsupported service $service")
            }
        }
    }

    /**
     * Compares both fields, matching hashCode, so equal params hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OAuthParams2) return false

        if (clientId != other.clientId) return false
        if (redirectUrl != other.redirectUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clientId.hashCode()
        result = 31 * result + redirectUrl.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is "OAuthParams", not the class name.
        return "OAuthParams(clientId=$clientId, redirectUrl=$redirectUrl)"
    }
}

/*
 * Declares four navigation callbacks: opening alternative auth, phone validation, password entry
 * by email, and email sign-up validation. The implementer decides how each screen is shown.
 * AlternativeAuthData bundles the optional prefill and service settings passed to the first
 * callback.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.OAuthService
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.ui.password.askpassword.VkAskPasswordEmailLoginData

interface AlternativeAuthListener {

    /**
     * Every field has a default, so callers pass only what they know. AlternativeAuthData() means
     * no secondary service, an empty external-service list, no prefilled country, phone or sid, no
     * meta info or login source, and both flags false.
     */
    data class AlternativeAuthData(
        val secondaryAuth: OAuthService? = null,
        val externalServices: List<OAuthService> = listOf(),
        val preFillCountry: Country? = null,
        val preFillPhoneWithoutCode: String? = null,
        val validatePhoneSid: String? = null,
        val authMetaInfo: VkAuthMetaInfo? = null,
        val isEmailAvailable: Boolean = false,
        val loginSource: String? = null,
        val removeVkcLogo: Boolean = false,
    )

    fun openAlternativeAuth(alternativeAuthData: AlternativeAuthData)

    fun openValidatePhone(info: VkValidatePhoneRouterInfo)

    fun openAskPasswordEmail(data: VkAskPasswordEmailLoginData)

    fun openSignUpValidation(data: SignUpValidationScreenData.Email)

}

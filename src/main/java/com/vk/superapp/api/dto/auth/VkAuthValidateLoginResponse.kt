/*
 * Parses a login-validation JSON reply into a typed result plus optional session, phone and email
 * strings.
 */
package com.vk.superapp.api.dto.auth

import org.json.JSONException
import org.json.JSONObject

data class VkAuthValidateLoginResponse(
    val result: ValidateLoginResult,
    val sid: String?,
    val phone: String?,
    val email: String?
) {
    companion object {
        @Throws(JSONException::class)
        fun parse(json: JSONObject): VkAuthValidateLoginResponse {
            val resultCode = json.getString("result")
            // An unknown result code makes first throw NoSuchElementException, not JSONException.
            val result: ValidateLoginResult =
                ValidateLoginResult.values().first { it.code == resultCode }
            // optString returns an empty string, not null, when the key is missing.
            val sid = json.optString("sid")
            val phone = json.optString("phone")
            val email = json.optString("email")
            return VkAuthValidateLoginResponse(result, sid, phone, email)
        }
    }

    /**
     * code holds the exact string expected in the result field.
     */
    enum class ValidateLoginResult(val code: String) {
        NEED_PASSWORD("need_password"),
        NEED_PHONE_CONFIRM("need_phone_confirm"),
        NEED_EMAIL_CONFIRM("need_email_confirm")
    }
}

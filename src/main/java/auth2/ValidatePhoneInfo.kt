/*
 * Holds phone validation details read from the nested callreset object: a phone template, a code
 * length and a wait in milliseconds.
 */
package auth2

import org.json.JSONObject

data class ValidatePhoneInfo(
    val phone: String,
    private val codeLength: Int,
    val waitingTime: Long
) {
    override fun toString(): String {
        return "VkAuthValidatePhoneInfo(phone=$phone, codeLength=$codeLength, waitingTime=$waitingTime)"
    }

    companion object Parser {
        private const val KEY_VALIDATE_INFO = "callreset"
        private const val KEY_PHONE_TEMPLATE = "phone_template"
        private const val KEY_CODE_LENGTH = "code_length"
        private const val KEY_WAITING_TIME = "waiting_time_ms"
        /**
         * Only callreset is required, so getJSONObject throws when it is missing; inner keys fall
         * back to an empty string, 0 and 0L. For example, {"callreset":{"waiting_time_ms":60000}}
         * yields phone "", codeLength 0 and waitingTime 60000.
         */
        fun parse(json: JSONObject): ValidatePhoneInfo {
            val validateInfo = json.getJSONObject(KEY_VALIDATE_INFO)
            val phone = validateInfo.optString(KEY_PHONE_TEMPLATE)
            val codeLength = validateInfo.optInt(KEY_CODE_LENGTH, 0)
            val waitingTime = validateInfo.optLong(KEY_WAITING_TIME, 0L)
            return ValidatePhoneInfo(phone, codeLength, waitingTime)
        }
    }
    
}

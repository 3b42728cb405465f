/*
 * Reads password_min_length from JSON and falls back to 8 when the object is null or has no usable
 * value.
 */
package signup

import org.json.JSONObject

data class SignUpParams(val passwordMinLength: Int) {

    companion object {
        fun fromJson(obj: JSONObject?): SignUpParams {
            val passwordMinLength = obj?.optInt("password_min_length", 8) ?: 8
            return SignUpParams(passwordMinLength = passwordMinLength)
        }
    }
}

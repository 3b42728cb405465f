/*
 * Pairs an auth data string with its signature, writes the pair into a JSONObject under auth_data
 * and auth_sign, and compares instances by both values.
 */
package app.checkout

import org.json.JSONException
import org.json.JSONObject

class AuthData(
        private val data: String = "",
        private val sign: String = ""
) {

    /**
     * True when either part is empty, so an AuthData built with the default arguments counts as
     * empty.
     */
    val isEmpty: Boolean
        get() = data.isEmpty() || sign.isEmpty()

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject()
            .put("auth_data", data)
            .put("auth_sign", sign)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthData) return false

        if (data != other.data) return false
        if (sign != other.sign) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both hashes so that equal pairs hash alike.
        return 31 * data.hashCode() + sign.hashCode()
    }

    override fun toString(): String {
        return "AuthData(data=$data, sign=$sign)"
    }


}

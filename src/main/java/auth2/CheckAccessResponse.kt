/*
 * Wraps the token field of a JSON response; optString yields an empty string when token is absent.
 */
package auth2

import org.json.JSONObject

internal data class CheckAccessResponse(
    val token: String
) {

    companion object {
        fun parse(json: JSONObject): CheckAccessResponse =
            CheckAccessResponse(
                token = json.optString("token")
            )
    }
}

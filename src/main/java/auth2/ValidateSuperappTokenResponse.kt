/*
 * Parses a token check reply into a session id and a flag for whether a password is needed.
 */
package auth2

import org.json.JSONObject

data class ValidateSuperappTokenResponse(
    val sid: String,
    val needPassword: Boolean
) {
    override fun toString(): String {
        return "VkAuthValidateSuperappTokenResponse(sid=$sid, needPassword=$needPassword)"
    }

    companion object Parser {
        fun parse(json: JSONObject): ValidateSuperappTokenResponse {
            val sid = json.getString("sid")
            // Any non-zero need_password gives true; an absent key reads as 0, so it gives false.
            val needPassword = json.optInt("need_password") != 0
            return ValidateSuperappTokenResponse(sid, needPassword)
        }
    }
    
}

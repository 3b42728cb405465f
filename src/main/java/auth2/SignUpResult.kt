/*
 * Holds the result of a sign-up response parsed from JSON.
 */
package auth2

import org.json.JSONObject

data class SignUpResult(
    private val mid: Int,
    private val directAuthHash: String?,
    val csrfHash: String?
) {
    override fun toString(): String {
        return "VkAuthSignUpResult(mid=$mid, directAuthHash=$directAuthHash, csrfHash=$csrfHash)"
    }

    companion object Parser {
        /**
         * mid is required, so getInt throws if it is missing; both hashes use optString with a
         * null fallback, so absent keys give null.
         */
        fun parse(json: JSONObject): SignUpResult {
            return SignUpResult(
                mid = json.getInt("mid"),
                directAuthHash = json.optString("direct_auth_hash", null),
                csrfHash = json.optString("hash", null)
            )
        }
    }

}

/*
 * Holds an app package name and its SHA-256 value read from JSON. parse uses getString for both
 * keys, so a missing pkg or sha256 throws JSONException.
 */
package auth2

import org.json.JSONObject

data class JalsaVelProvider(
    val appPackage: String,
    val appSha: String?
) {
    override fun toString(): String {
        return "VkAuthJalsaVelProvider(appPackage=$appPackage, appSha=$appSha)"
    }

    companion object Parser {
        fun parse(json: JSONObject): JalsaVelProvider {
            val appPackage = json.getString("pkg")
            val appSha = json.getString("sha256")
            return JalsaVelProvider(appPackage, appSha)
        }
    }
    
}

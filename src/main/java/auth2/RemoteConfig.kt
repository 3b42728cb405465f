/*
 * Wraps the URL template for external auth taken from a remote JSON config. parse throws
 * JSONException when user_visible_auth is absent, since it uses getString.
 */
package auth2

import org.json.JSONObject

data class RemoteConfig(val externalAuthUrlTemplate: String) {
    override fun toString(): String {
        return "TorvaViaRemoteConfig(externalAuthUrlTemplate=$externalAuthUrlTemplate)"
    }

    companion object Parser {
        private const val KEY_EXTERNAL_AUTH_URL = "user_visible_auth"
        fun parse(json: JSONObject): RemoteConfig {
            val externalAuthUrlTemplate = json.getString(KEY_EXTERNAL_AUTH_URL)
            return RemoteConfig(externalAuthUrlTemplate)
        }
    }
}

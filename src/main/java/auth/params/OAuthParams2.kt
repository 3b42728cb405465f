/*
 * Holds OAuth request parameters and turns them into a string map for a signed request. Instances
 * come only from Builder.create, which fills in defaults and always sets webviewRefreshToken to
 * null. accessToken and clientSecret are left out of the map and are read directly from the public
 * properties.
 */
package auth.params

class OAuthParams2 private constructor(
    val accessToken: String,
    val clientSecret: String?,
    private val clientId: Long?,
    private val scope: String,
    private val redirectUri: String,
    private val sourceUrl: String?,
    private val display: String,
    private val responseType: String,
    private val groupIds: Long?,
    private val revoke: Boolean,
    private val skipConsent: Boolean,
    private val webviewRefreshToken: String?,
) {

    fun toMap(): Map<String, String> {
        // At most ten keys are written. Each putIfNotNull overload skips a null value, and the
        // Boolean one also skips false, so revoke=false adds nothing while skipConsent=true adds
        // skip_consent=1.
        return HashMap<String, String>(11).apply {
            clientId.putIfNotNull(this, "client_id")
            // scope, redirectUri, display and responseType are non-null, so they are always
            // written, even when empty.
            scope.putIfNotNull(this, "scope")
            redirectUri.putIfNotNull(this, "redirect_uri")
            sourceUrl.putIfNotNull(this, "source_url")
            display.putIfNotNull(this, "display")
            responseType.putIfNotNull(this, "response_type")
            groupIds.putIfNotNull(this, "group_ids")
            revoke.putIfNotNull(this, "revoke")
            skipConsent.putIfNotNull(this, "skip_consent")
            webviewRefreshToken.putIfNotNull(this, "webview_refresh_token")
        }
    }

    companion object Builder {
        fun create(
            accessToken: String,
            clientSecret: String?,
            clientId: Long,
            scope: String,
            redirectUrl: String = "https://oauth.vk.com/blank.html",
            sourceUrl: String?,
            display: String = "android",
            responseType: String = "token",
            groupIds: Long? = null,
            revoke: Boolean = false,
            skipConsent: Boolean = false
        ): OAuthParams2 = OAuthParams2(
            accessToken = accessToken,
            clientSecret = clientSecret,
            clientId = clientId,
            scope = scope,
            redirectUri = redirectUrl,
            sourceUrl = sourceUrl,
            display = display,
            responseType = responseType,
            groupIds = groupIds,
            revoke = revoke,
            skipConsent = skipConsent,
            webviewRefreshToken = null
        )

        /**
         * True is written as "1", and false is left out rather than written as "0".
         */
        private fun Boolean.putIfNotNull(map: MutableMap<String, String>, key: String) {
            if (this) map[key] = "1"
        }

        private fun String?.putIfNotNull(map: MutableMap<String, String>, key: String) {
            this?.let { map[key] = it }
        }

        /**
         * A Long is stored as decimal text, so a clientId of 123 becomes "123".
         */
        private fun Long?.putIfNotNull(map: MutableMap<String, String>, key: String) {
            this?.let { map[key] = it.toString() }
        }
    }
}

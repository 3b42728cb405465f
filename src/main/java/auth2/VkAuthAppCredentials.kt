/*
 * Builds app credentials from a JSON object: token and uuid are required, and ttl falls back to 0
 * when absent.
 */
package auth2

import org.json.JSONObject

internal data class VkAuthAppCredentials(
    val token: String,
    val ttlSeconds: Int,
    val uuid: String,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val photo50: String?,
    val photo100: String?,
    val photo200: String?,
    val serviceInfo: String?
) {

    companion object {
        /**
         * getString throws JSONException when token or uuid is missing, while optString with a
         * null fallback leaves each name, phone, photo and service field null when its key is
         * absent.
         */
        fun parse(json: JSONObject): VkAuthAppCredentials =
            VkAuthAppCredentials(
                token = json.getString("token"),
                ttlSeconds = json.optInt("ttl", 0),
                uuid = json.getString("uuid"),
                firstName = json.optString("first_name", null),
                lastName = json.optString("last_name", null),
                phone = json.optString("phone", null),
                photo50 = json.optString("photo_50", null),
                photo100 = json.optString("photo_100", null),
                photo200 = json.optString("photo_200", null),
                serviceInfo = json.optString("service_info", null)
            )
    }
}

/*
 * Parses service credentials from JSON, where token, first_name, last_name, weight and user_hash
 * are required and getString or getInt throws JSONException when one is missing.
 */
package auth2

import org.json.JSONObject

/**
 * Credentials сервиса VK
 */
internal data class VkAuthServiceCredentials(
    val token: String,
    val ttl: Long,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val photo50: String?,
    val photo100: String?,
    val photo200: String?,
    val serviceInfo: String?,
    val weight: Int,
    val userHash: String
) {

    companion object {
        fun parse(json: JSONObject): VkAuthServiceCredentials =
            VkAuthServiceCredentials(
                token = json.getString("token"),
                ttl = json.optLong("ttl", -1L),
                firstName = json.getString("first_name"),
                lastName = json.getString("last_name"),
                phone = json.optString("phone", null),
                photo50 = json.optString("photo_50", null),
                photo100 = json.optString("photo_100", null),
                photo200 = json.optString("photo_200", null),
                serviceInfo = json.optString("service_info", null),
                weight = json.getInt("weight"),
                userHash = json.getString("user_hash")
            )
    }

}

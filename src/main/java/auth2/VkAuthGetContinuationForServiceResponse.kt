/*
 * Reads the super_app_token field of a JSON object into superappToken; getString throws
 * JSONException when that field is missing.
 */
package auth2

import org.json.JSONObject

internal data class VkAuthGetContinuationForServiceResponse(
    val superappToken: String
) {

    companion object {
        fun parse(json: JSONObject): VkAuthGetContinuationForServiceResponse =
            VkAuthGetContinuationForServiceResponse(
                superappToken = json.getString("super_app_token")
            )
    }

}

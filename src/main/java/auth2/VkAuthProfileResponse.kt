/*
 * Combines the profile object nested in a JSON response with its notification counter; a missing
 * profile object makes getJSONObject throw, and a missing counter becomes -1.
 */
package auth2

import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import org.json.JSONObject

internal class VkAuthProfileResponse(
    val vkAuthProfileInfo: VkAuthProfileInfo,
    val notificationCounter: Int
) {

    companion object {
        fun parse(json: JSONObject): VkAuthProfileResponse =
            VkAuthProfileResponse(
                vkAuthProfileInfo = VkAuthProfileInfo.i.a(json.getJSONObject("profile")),
                notificationCounter = json.optInt("notification_counter", -1)
            )
    }
}

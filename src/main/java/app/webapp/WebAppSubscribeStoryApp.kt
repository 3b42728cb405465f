/*
 * Parses a story subscription payload from JSON. story_owner_id, story_id and sticker_id are
 * required, and fromJson throws JSONException if any is missing or can't be read as a number;
 * access_key is optional.
 */
package app.webapp

import app.userid.UserIdKt
import com.vk.dto.common.id.UserId
import org.json.JSONException
import org.json.JSONObject

data class WebAppSubscribeStoryApp(
    val storyOwnerId: UserId,
    val storyId: Int,
    val stickerId: Int,
    val accessKey: String?
) {

    companion object {
        /**
         * The owner id is read as a long and wrapped via UserIdKt.ofLong; an absent access_key
         * falls back to null.
         */
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): WebAppSubscribeStoryApp = WebAppSubscribeStoryApp(
            storyOwnerId = UserIdKt.ofLong(json.getLong("story_owner_id")),
            storyId = json.getInt("story_id"),
            stickerId = json.getInt("sticker_id"),
            accessKey = json.optString("access_key", null)
        )
    }
}

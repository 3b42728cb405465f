/*
 * Carries an app-launch sticker action of type APP. It is built either from a server JSON object
 * through fromJson or from a Serializer stream through CREATOR, and writeToStream writes it back
 * out.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.StoryActionType
import org.json.JSONObject

data class WebActionApp(val appId: Int, val appContext: String?): StickerAction() {

    override val actionType = StoryActionType.APP

    /**
     * Writes appId, then appContext; createFromSerializer reads them in this same order, so the
     * two methods must change together.
     */
    override fun writeToStream(s: Serializer) {
        s.writeInt(appId)
        s.writeString(appContext)
    }

    companion object Factory {

        /**
         * A missing app_id makes getInt throw JSONException, while a missing app_context becomes
         * null.
         */
        fun fromJson(json: JSONObject): WebActionApp = with(json) {
            WebActionApp(
                appId = getInt("app_id"),
                appContext = optString("app_context", null)
            )
        }

        @JvmField
        val CREATOR: Serializer.Creator<WebActionApp> = object : Serializer.Creator<WebActionApp> {

            override fun createFromSerializer(s: Serializer): WebActionApp = with(s) {
                WebActionApp(
                    appId = readInt(),
                    appContext = readString()
                )
            }

            override fun newArray(size: Int): Array<WebActionApp?> = arrayOfNulls(size)

        }

    }

}

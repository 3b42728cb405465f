/*
 * Describes a link sticker action with an optional tooltip text key. fromJson converts it from
 * JSON, CREATOR restores it from a Serializer, and writeToStream saves it.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.StoryActionType
import org.json.JSONObject

data class WebActionLink(val link: String, val tooltipTextKey: String?): StickerAction() {

    override val actionType = StoryActionType.LINK

    /**
     * The field order here, link then tooltipTextKey, must match the reads in
     * createFromSerializer.
     */
    override fun writeToStream(s: Serializer) {
        s.writeString(link)
        s.writeString(tooltipTextKey)
    }

    companion object Factory {

        /**
         * link is mandatory and throws JSONException when absent, while tooltip_text_key falls
         * back to null.
         */
        fun fromJson(json: JSONObject) = with(json) {
            WebActionLink(
                link = getString("link"),
                tooltipTextKey = optString("tooltip_text_key", null)
            )
        }

        @JvmField
        val CREATOR: Serializer.Creator<WebActionLink> = object : Serializer.Creator<WebActionLink> {

            override fun createFromSerializer(s: Serializer) = with(s) {
                WebActionLink(
                    link = readString()!!,
                    tooltipTextKey = readString()
                )
            }

            override fun newArray(size: Int): Array<WebActionLink?> = arrayOfNulls(size)

        }

    }

}

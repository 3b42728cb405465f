/*
 * Holds a mention sticker action with an optional style. fromJson parses it from JSON, CREATOR
 * rebuilds it from a Serializer, and writeToStream saves it.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.StoryActionType
import org.json.JSONObject

data class WebActionMention(val mention: String, val style: String?): StickerAction() {

    override val actionType = StoryActionType.MENTION

    /**
     * Writes mention before style; createFromSerializer reads in that order, so the two must stay
     * aligned.
     */
    override fun writeToStream(s: Serializer) {
        s.writeString(mention)
        s.writeString(style)
    }

    companion object Factory {

        fun fromJson(json: JSONObject): WebActionMention = with(json) {
            WebActionMention(
                mention = getString("mention"),
                style = optString("style", null)
            )
        }

        @JvmField
        val CREATOR: Serializer.Creator<WebActionMention> = object : Serializer.Creator<WebActionMention> {

            // A null mention in the stream fails on !!, since the property is non-null.
            override fun createFromSerializer(s: Serializer): WebActionMention = with(s) {
                WebActionMention(
                    mention = readString()!!,
                    style = readString()
                )
            }

            override fun newArray(size: Int): Array<WebActionMention?> = arrayOfNulls(size)

        }

    }

}

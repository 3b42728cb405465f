/*
 * Holds a hashtag sticker action with an optional style. fromJson reads it from JSON and CREATOR
 * reads it from a Serializer, while writeToStream writes the fields in the same order that CREATOR
 * reads them.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.StoryActionType
import org.json.JSONObject

data class WebActionHashtag(val hashtag: String, val style: String?): StickerAction() {

    override val actionType = StoryActionType.HASHTAG

    override fun writeToStream(s: Serializer) {
        s.writeString(hashtag)
        s.writeString(style)
    }

    companion object Factory {

        /**
         * hashtag is required, so a missing key throws JSONException, while an absent style yields
         * null.
         */
        fun fromJson(json: JSONObject): WebActionHashtag = with(json) {
            WebActionHashtag(
                hashtag = getString("hashtag"),
                style = optString("style", null)
            )
        }

        @JvmField
        val CREATOR: Serializer.Creator<WebActionHashtag> = object : Serializer.Creator<WebActionHashtag> {

            // readString()!! throws if the stream holds a null hashtag, which keeps the property
            // non-null.
            override fun createFromSerializer(s: Serializer): WebActionHashtag = with(s) {
                WebActionHashtag(
                    hashtag = readString()!!,
                    style = readString()
                )
            }

            override fun newArray(size: Int): Array<WebActionHashtag?> = arrayOfNulls(size)

        }

    }

}

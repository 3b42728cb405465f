/*
 * Carries a sticker action identified by a sticker id and a pack id. fromJson reads it from JSON
 * and CREATOR reads it from a Serializer, while writeToStream writes both ids as ints in the order
 * CREATOR reads them.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.StoryActionType
import org.json.JSONObject

class WebActionSticker(val stickerId: Int, val packId: Int): StickerAction() {

    override val actionType = StoryActionType.STICKER

    override fun writeToStream(s: Serializer) {
        s.writeInt(stickerId)
        s.writeInt(packId)
    }

    companion object Factory {

        /**
         * sticker_id is required and throws JSONException when absent, while a missing pack_id
         * becomes 0, and that 0 is what gets serialized.
         */
        fun fromJson(json: JSONObject): WebActionSticker = with(json) {
            WebActionSticker(
                stickerId = getInt("sticker_id"),
                packId = optInt("pack_id", 0)
            )
        }

        @JvmField
        val CREATOR: Serializer.Creator<WebActionSticker> = object : Serializer.Creator<WebActionSticker> {

            override fun createFromSerializer(s: Serializer): WebActionSticker = with(s) {
                WebActionSticker(
                    stickerId = readInt(),
                    packId = readInt()
                )
            }

            override fun newArray(size: Int): Array<WebActionSticker?> = arrayOfNulls(size)

        }

    }

}

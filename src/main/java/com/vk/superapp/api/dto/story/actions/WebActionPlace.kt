/*
 * Represents a place sticker action of type GEO with a place id, a title, an optional category and
 * an optional style. fromJson parses and checks the server object. writeToStream and CREATOR move
 * the four fields through a Serializer in one fixed order.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.StoryActionType
import org.json.JSONException
import org.json.JSONObject

data class WebActionPlace(
    val placeId: Int,
    val title: String,
    val categoryId: Int?,
    val style: String?
): StickerAction() {

    override val actionType = StoryActionType.GEO

    override fun writeToStream(s: Serializer) {
        s.writeInt(placeId)
        s.writeString(title)
        // The nullable int writer keeps a null category null after readNullableInt reads it back.
        s.writeNullableInt(categoryId)
        s.writeString(style)
    }

    companion object Factory {

        fun fromJson(json: JSONObject): WebActionPlace = with(json) {
            // place_id and title are required, and each throws JSONException when missing.
            val placeId = getInt("place_id")
            val title = getString("title")
            // -1 marks a missing category
            val categoryId: Int? = optInt("category_id", -1).takeIf { it != -1 }

            // Style may be absent (null) or one of four names; any other value, for example red,
            // makes fromJson throw JSONException. No such check runs when reading from a
            // Serializer.
            var style = optString("style", null)
            val supportedStyles = setOf("blue", "green", "white", "transparent")
            style?.takeIf { !supportedStyles.contains(it) }?.let {
                throw JSONException("Can't supported place style $it")
            }

            WebActionPlace(
                placeId = placeId,
                title = title,
                categoryId = categoryId,
                style = style
            )
        }

        @JvmField
        val CREATOR: Serializer.Creator<WebActionPlace> = object : Serializer.Creator<WebActionPlace> {

            override fun createFromSerializer(s: Serializer): WebActionPlace = with(s) {
                WebActionPlace(
                    placeId = readInt(),
                    title = readString()!!,
                    categoryId = readNullableInt(),
                    style = readString()
                )
            }

            override fun newArray(size: Int): Array<WebActionPlace?> = arrayOfNulls(size)

        }

    }

}

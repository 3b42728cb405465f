/*
 * Models a market-item sticker action whose title is required and whose product id, owner and link
 * may each be null. fromJson reads the server fields and writeToStream stores them to a
 * Serializer. CREATOR reads them back in the same order: title, product id, owner, link.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.extensions.optLongOrNull
import com.vk.core.serialize.Serializer
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.story.StoryActionType
import org.json.JSONObject
import userid.toUserId

data class WebActionMarketItem(
    val title: String,
    val productId: Long?,
    val ownerId: UserId?,
    val link: String?
): StickerAction() {

    override val actionType = StoryActionType.MARKET_ITEM

    /**
     * Nullable values go through the nullable long writer and the parcelable writer, so
     * createFromSerializer can restore a null with the matching readers.
     */
    override fun writeToStream(s: Serializer) {
        s.writeString(title)
        s.writeNullableLong(productId)
        s.writeParcelable(ownerId)
        s.writeString(link)
    }

    companion object Factory {

        /**
         * A present owner_id is turned into a UserId by toUserId; when it is absent, ownerId stays
         * null.
         */
        fun fromJson(json: JSONObject): WebActionMarketItem = with(json) {
            WebActionMarketItem(
                title = getString("title"),
                productId = optLongOrNull("product_id"),
                ownerId = optLongOrNull("owner_id")?.toUserId(),
                link = optString("link", null)
            )
        }

        @JvmField
        val CREATOR: Serializer.Creator<WebActionMarketItem> = object : Serializer.Creator<WebActionMarketItem> {

            override fun createFromSerializer(s: Serializer): WebActionMarketItem = with(s) {
                WebActionMarketItem(
                    title = readString()!!,
                    productId = readNullableLong(),
                    ownerId = readParcelable(UserId::class.java.classLoader),
                    link = readString()
                )
            }

            override fun newArray(size: Int): Array<WebActionMarketItem?> = arrayOfNulls(size)

        }

    }

}

/*
 * Holds one subscription offer, built from a JSON object and passed through the app's Serializer
 * stream. The JSON constructor turns "status" into a SubscriptionStatus and the "images" array
 * into an optional WebPhoto. serializeTo writes the fields in one fixed order, and CREATOR reads
 * them back in that same order.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebSubscriptionInfo(
    val orderId: Int,
    private val itemId: String,
    private val status: SubscriptionStatus,
    val photo: WebPhoto?,

    val name: String?,
    val balance: Int,
    val price: Int,
    val trialDuration: Int,
    private val autoBuyEnabled: Boolean,
    private val autoBuyChecked: Boolean,
    val confirmHash: String?,
    val period: Int,
    val expireTime: Long,
    val description: String?,
) : Serializer.StreamParcelableAdapter() {

    /**
     * order_id, item_id and status are read with getInt and getString, so a missing key throws
     * JSONException. Other keys fall back to defaults: with no "images" the photo is null, and
     * with no "is_auto_buy_checked" the flag is true, while a missing "is_auto_buy_enabled" gives
     * false.
     */
    constructor(jsonObject: JSONObject) : this(
        jsonObject.getInt("order_id"),
        jsonObject.getString("item_id"),
        SubscriptionStatus.fromString(jsonObject.getString("status")),
        jsonObject.optJSONArray("images")?.let { photos ->
            WebPhoto(WebImage.CREATOR.fromJsonArray(photos))
        },
        jsonObject.optString("name"),
        jsonObject.optInt("balance"),
        jsonObject.optInt("price"),
        jsonObject.optInt("trial_duration"),
        jsonObject.optBoolean("is_auto_buy_enabled", false),
        jsonObject.optBoolean("is_auto_buy_checked", true),
        jsonObject.optString("confirm_hash"),
        jsonObject.optInt("period"),
        jsonObject.optLong("expire_time"),
        jsonObject.optString("description"),
    )

    /**
     * This write order must match createFromSerializer exactly, because the stream stores no field
     * names. Swapping two writes would make every later value read wrongly.
     */
    override fun serializeTo(dst: Serializer) {
        dst.writeInt(orderId)
        dst.writeString(itemId)
        dst.writeSerializable(status)
        dst.writeParcelable(photo)
        dst.writeString(name)
        dst.writeInt(balance)
        dst.writeInt(price)
        dst.writeInt(trialDuration)
        dst.writeBoolean(autoBuyEnabled)
        dst.writeBoolean(autoBuyChecked)
        dst.writeString(confirmHash)
        dst.writeInt(period)
        dst.writeLong(expireTime)
        dst.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebSubscriptionInfo> {
            override fun createFromSerializer(s: Serializer): WebSubscriptionInfo {
                return WebSubscriptionInfo(
                    s.readInt(),
                    s.readString()!!,
                    s.readSerializable()!! as SubscriptionStatus,
                    s.readParcelable(WebPhoto::class.java.classLoader) as WebPhoto?,
                    s.readString(),
                    s.readInt(),
                    s.readInt(),
                    s.readInt(),
                    s.readBoolean(),
                    s.readBoolean(),
                    s.readString(),
                    s.readInt(),
                    s.readLong(),
                    s.readString()
                )
            }

            override fun newArray(i: Int): Array<WebSubscriptionInfo?> = arrayOfNulls(i)
        }
    }
}

/*
 * Describes one subscription of a game app, parsed from a JSON object and stored through the app's
 * Serializer stream format. fromJson fills every field with org.json opt defaults, so a missing
 * key does not stop parsing. serializeTo and the CREATOR's reader must keep the same field order,
 * since nothing else ties them together. Only the icon, title, application name and expiry time
 * are public; the other fields are private and used here only by serializeTo.
 */
package com.vk.superapp.api.dto.app

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class GameSubscription constructor(
    private val subscriptionId: Int,
    private val itemId: String,
    private val status: String,
    private val price: Int,
    private val period: Int,
    private val createTime: Long,
    private val updateTime: Long,
    private val periodStartTime: Long,
    val iconUrl: String,
    val title: String,
    val applicationName: String,
    val expireTime: Long,
    private val trialExpireTime: Long,
    private val appId: Int,
    private val hasCancelReason: Boolean
) : Serializer.StreamParcelableAdapter() {

    /**
     * Writes fields in constructor order; any field added, removed or moved here must be mirrored
     * in createFromSerializer, or every later field is read from the wrong position.
     */
    override fun serializeTo(s: Serializer) {
        with(s) {
            writeInt(subscriptionId)
            writeString(itemId)
            writeString(status)
            writeInt(price)
            writeInt(period)
            writeLong(createTime)
            writeLong(updateTime)
            writeLong(periodStartTime)
            writeString(iconUrl)
            writeString(title)
            writeString(applicationName)
            writeLong(expireTime)
            writeLong(trialExpireTime)
            writeInt(appId)
            writeBoolean(hasCancelReason)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<GameSubscription> =
            object : Serializer.Creator<GameSubscription> {
                override fun newArray(size: Int): Array<GameSubscription?> {
                    return arrayOfNulls(size)
                }

                // Reads in the same order as serializeTo. String fields are asserted
                // non-null, so a null written for any of them throws here.
                override fun createFromSerializer(s: Serializer): GameSubscription {
                    return GameSubscription(
                        subscriptionId = s.readInt(),
                        itemId = s.readString()!!,
                        status = s.readString()!!,
                        price = s.readInt(),
                        period = s.readInt(),
                        createTime = s.readLong(),
                        updateTime = s.readLong(),
                        periodStartTime = s.readLong(),
                        iconUrl = s.readString()!!,
                        title = s.readString()!!,
                        applicationName = s.readString()!!,
                        expireTime = s.readLong(),
                        trialExpireTime = s.readLong(),
                        appId = s.readInt(),
                        hasCancelReason = s.readBoolean()
                    )
                }
            }

        /**
         * Missing keys fall back to org.json defaults, 0 for numbers and an empty string for text,
         * so the string fields are non-null and pass the reader's non-null assertions after a
         * round trip.
         */
        fun fromJson(json: JSONObject): GameSubscription {
            // The reason text is kept only as a flag: no key or a blank value such as "  " gives
            // false, while any non-blank text gives true.
            val cancelReason = json.optString("cancel_reason")
            return GameSubscription(
                subscriptionId = json.optInt("id"),
                itemId = json.optString("item_id"),
                status = json.optString("status"),
                price = json.optInt("price"),
                period = json.optInt("period"),
                createTime = json.optLong("create_time"),
                updateTime = json.optLong("update_time"),
                periodStartTime = json.optLong("period_start_time"),
                iconUrl = json.optString("photo_url"),
                title = json.optString("title"),
                applicationName = json.optString("application_name"),
                expireTime = json.optLong("expire_time"),
                trialExpireTime = json.optLong("trial_expire_time"),
                appId = json.optInt("app_id"),
                hasCancelReason = !cancelReason.isNullOrBlank()
            )
        }
    }
}

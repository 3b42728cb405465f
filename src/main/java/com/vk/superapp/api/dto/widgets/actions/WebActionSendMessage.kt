/*
 * Models a widget action that sends a WebMessage to the peer given by peerId. Creator.fromJson
 * builds it from JSON and passes the nested message object to WebMessage.CREATOR.fromJson.
 * writeToParcel and the Parcel constructor carry peerId first and then the message.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebActionSendMessage(
    private val peerId: Long,
    private val message: WebMessage
) : WebAction() {

    /**
     * Reads peerId before the message, in the same order as the writes. A null message fails the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(WebMessage::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(peerId)
        parcel.writeParcelable(message, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WebActionSendMessage) return false

        if (peerId != o.peerId) return false
        if (message != o.message) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal actions have the same hash.
     */
    override fun hashCode(): Int {
        var result = peerId.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String = "WebActionSendMessage(peerId=$peerId, message=$message)"

    class Creator : Parcelable.Creator<WebActionSendMessage> {
        override fun createFromParcel(parcel: Parcel): WebActionSendMessage {
            return WebActionSendMessage(parcel)
        }

        override fun newArray(size: Int): Array<WebActionSendMessage?> {
            return arrayOfNulls(size)
        }

        /**
         * Both keys are required: getLong and getJSONObject throw JSONException when peer_id or
         * message is missing.
         */
        fun fromJson(json: JSONObject): WebActionSendMessage =
            WebActionSendMessage(
                json.getLong("peer_id"),
                json.getJSONObject("message").run(WebMessage.CREATOR::fromJson)
            )
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}

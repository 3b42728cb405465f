/*
 * Holds a signature string with its timestamp and optional request id, parsed from the "response"
 * object of a JSON reply and passed around as a Parcelable. The Parcel constructor reads the
 * fields in the order writeToParcel writes them.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class AppsSecretHash(val hash: String,
                     val timestamp: Long,
                     val requestId: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hash)
        dest.writeLong(timestamp)
        dest.writeString(requestId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsSecretHash> = object : Parcelable.Creator<AppsSecretHash> {
            override fun createFromParcel(source: Parcel): AppsSecretHash {
                return AppsSecretHash(source)
            }

            override fun newArray(size: Int): Array<AppsSecretHash?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJson(json: JSONObject): AppsSecretHash {
            // getJSONObject, getString and getLong throw JSONException when "response", "sign" or
            // "ts" is missing.
            val jsonResponse = json.getJSONObject("response")

            return AppsSecretHash(
                hash = jsonResponse.getString("sign"),
                timestamp = jsonResponse.getLong("ts"),
                requestId = jsonResponse.optString("request_id")
            )
        }
    }

    constructor(parcel: Parcel) : this(
            hash = parcel.readString()!!,
            timestamp = parcel.readLong(),
            requestId = parcel.readString()
    )
}

/*
 * Pairs a type string with a maximum count. It is read from the JSON fields "type" and "max_count"
 * or from a Serializer stream. serializeTo writes type and then count, the same order the stream
 * constructor reads them back, so the two must change together. No JSON writer is defined here.
 */
package com.vk.superapp.api.dto.identity

class WebIdentityLimit(
    val type: String,
    val maxCount: Int
) : com.vk.core.serialize.Serializer.StreamParcelableAdapter() {

    /**
     * A null string from the stream fails with NullPointerException through !!.
     */
    constructor(s: com.vk.core.serialize.Serializer) : this(
        s.readString()!!,
        s.readInt()
    )

    /**
     * Both fields are required; a missing or non-integer "max_count" throws JSONException.
     */
    @kotlin.Throws(org.json.JSONException::class)
    constructor(json: org.json.JSONObject) : this(
        json.getString("type"),
        json.getInt("max_count")
    )

    override fun serializeTo(serializer: com.vk.core.serialize.Serializer) {
        serializer.writeString(this.type)
        serializer.writeInt(this.maxCount)
    }

    companion object {
        @JvmField
        val CREATOR: com.vk.core.serialize.Serializer.Creator<com.vk.superapp.api.dto.identity.WebIdentityLimit> =
            object : com.vk.core.serialize.Serializer.Creator<com.vk.superapp.api.dto.identity.WebIdentityLimit> {
                override fun createFromSerializer(s: com.vk.core.serialize.Serializer): com.vk.superapp.api.dto.identity.WebIdentityLimit {
                    return com.vk.superapp.api.dto.identity.WebIdentityLimit(s)
                }

                override fun newArray(size: Int): Array<com.vk.superapp.api.dto.identity.WebIdentityLimit?> {
                    return arrayOfNulls<com.vk.superapp.api.dto.identity.WebIdentityLimit>(size)
                }
            }
    }
}

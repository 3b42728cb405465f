/*
 * Holds a label with a numeric id and a name, as used by identity cards. An id of zero or below
 * counts as unset. Unset labels compare by lowercase name, set labels compare by id alone, and a
 * set label never equals an unset one. hashCode follows the same split, and toString renders a
 * JSON string.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer

class WebIdentityLabel constructor(
    val id: Int,
    val name: String
) : Serializer.StreamParcelableAdapter() {

    constructor(s: com.vk.core.serialize.Serializer) : this(
        s.readInt(),
        s.readString()!!
    )

    /**
     * A missing "id" defaults to 0, which makes the label unset; a missing "name" throws
     * JSONException.
     */
    @kotlin.Throws(org.json.JSONException::class)
    constructor(json: org.json.JSONObject) : this(
        json.optInt("id", 0),
        json.getString("name")
    )

    /**
     * Covers both 0 and negative ids.
     */
    fun isUnset(): Boolean {
        return this.id <= 0
    }

    override fun serializeTo(serializer: com.vk.core.serialize.Serializer) {
        serializer.writeInt(this.id)
        serializer.writeString(this.name)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        // Exact class match, so a subclass instance never equals a WebIdentityLabel.
        if (javaClass != other::class.java) return false

        val another = other as WebIdentityLabel

        // Labels without an id are matched by name, ignoring case
        if (isUnset() && another.isUnset()) {
            return name.lowercase() == another.name.lowercase()
        }
        // Names are ignored once both ids are set: {id 1, "Home"} equals {id 1, "Work"}.
        if (isUnset().not() && another.isUnset().not()) {
            return id == another.id
        }

        return false
    }

    override fun hashCode(): Int {
        // Unset labels hash their lowercase name, so "Home" and "home" collide as equals requires;
        // set labels hash to the id itself.
        return if (isUnset()) name.lowercase().hashCode() else id
    }

    override fun toString(): String {
        val jsonObject = org.json.JSONObject()
        // Same test as isUnset, inverted; unset ids are left out of the output.
        if (id > 0) {
            jsonObject.put("id", id)
        }
        jsonObject.put("name", name)
        return jsonObject.toString()
    }

    companion object {
        @JvmField
        val CREATOR: com.vk.core.serialize.Serializer.Creator<com.vk.superapp.api.dto.identity.WebIdentityLabel> =
            object : com.vk.core.serialize.Serializer.Creator<com.vk.superapp.api.dto.identity.WebIdentityLabel> {
                override fun createFromSerializer(s: com.vk.core.serialize.Serializer): com.vk.superapp.api.dto.identity.WebIdentityLabel {
                    return com.vk.superapp.api.dto.identity.WebIdentityLabel(s)
                }

                override fun newArray(size: Int): Array<com.vk.superapp.api.dto.identity.WebIdentityLabel?> {
                    return arrayOfNulls<com.vk.superapp.api.dto.identity.WebIdentityLabel>(size)
                }
            }
    }
}

/*
 * Holds one phone identity card: a label, a raw number and an id, read from JSON or a Serializer
 * stream and written back to both. It mirrors the email card, except that cardText shows the
 * number with a guaranteed leading "+" while storage, JSON output, equality and hashing all use
 * the raw number. The stream constructor and serializeTo share the order label, number, id.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer

class WebIdentityPhone(
    val label: WebIdentityLabel,
    val number: String,
    val id: Int
) : WebIdentityCard() {

    /**
     * The read order must match serializeTo; null reads fail through !!.
     */
    constructor(s: com.vk.core.serialize.Serializer) : this(
        s.readParcelable<WebIdentityLabel>(WebIdentityLabel::class.java.classLoader)!!,
        s.readString()!!,
        s.readInt()
    )

    /**
     * Throws JSONException when "label", "number" or "id" is missing or mistyped.
     */
    @kotlin.Throws(org.json.JSONException::class)
    constructor(json: org.json.JSONObject) : this(
        com.vk.superapp.api.dto.identity.WebIdentityLabel(json.getJSONObject("label")),
        json.getString("number"),
        json.getInt("id")
    )

    /**
     * Writes the raw number rather than the formatted one, and drops the label id and the card id.
     */
    override fun toJson(): org.json.JSONObject {
        val jsonObject = org.json.JSONObject()
        jsonObject.put("label", this.label.name)
        jsonObject.put("number", this.number)
        return jsonObject
    }

    override val cardId: Int
        get() {
            return this.id
        }

    override val cardLabel: WebIdentityLabel
        get() {
            return this.label
        }

    override val cardText: String
        get() {
            return getFormattedNumber()
        }

    override val cardTitle: String
        get() {
            return this.label.name
        }

    override val cardType: String
        get() {
            return "phone"
        }

    override fun serializeTo(serializer: com.vk.core.serialize.Serializer) {
        serializer.writeParcelable(this.label)
        serializer.writeString(this.number)
        serializer.writeInt(this.id)
    }

    /**
     * Adds "+" only when it is absent: "79001234567" becomes "+79001234567", a number already
     * starting with "+" is unchanged, and an empty number becomes "+".
     */
    fun getFormattedNumber(): String {
        if (this@WebIdentityPhone.number.startsWith("+")) {
            return this@WebIdentityPhone.number
        } else {
            return "+${this@WebIdentityPhone.number}"
        }
    }

    /**
     * Raw numbers are compared, so "7900" and "+7900" are different phones even though their
     * cardText is identical.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is WebIdentityPhone) {
            return false
        }

        if (this.label != other.label) {
            return false
        }
        if (this.number != other.number) {
            return false
        }
        if (this.id != other.id) {
            return false
        }

        return true
    }

    /**
     * Combines label, number and id with multiplier 31, the same fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = this.label.hashCode()
        result = 31 * result + this.number.hashCode()
        result = 31 * result + this.id
        return result
    }

    override fun toString(): String {
        return "WebIdentityPhone(label=${this.label}, number=${this.number}, id=${this.id})"
    }

    companion object {
        /**
         * Static factory that Serializer uses to rebuild instances through the stream constructor.
         */
        @JvmField
        val CREATOR: com.vk.core.serialize.Serializer.Creator<com.vk.superapp.api.dto.identity.WebIdentityPhone> =
            object : Serializer.Creator<com.vk.superapp.api.dto.identity.WebIdentityPhone> {
                override fun createFromSerializer(s: Serializer): WebIdentityPhone {
                    return WebIdentityPhone(s)
                }

                override fun newArray(size: Int): Array<WebIdentityPhone?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

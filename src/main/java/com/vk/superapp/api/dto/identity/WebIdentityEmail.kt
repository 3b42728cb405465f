/*
 * Holds one email identity card, made of a label, an address and an id. It can be read from a JSON
 * object or a Serializer stream, and written back to both. The WebIdentityCard getters expose
 * those same fields as the card's id, label, text and title, and the card type is fixed to
 * "email". The stream constructor reads the fields in the order serializeTo writes them (label,
 * email, id), so the two must change together. JSON output is not symmetric with JSON input.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer

class WebIdentityEmail(
    val label: WebIdentityLabel,
    val email: String,
    val id: Int
) : WebIdentityCard() {

    /**
     * Reads label, email, id in serializeTo's order; a null label or string read fails with
     * NullPointerException through !!.
     */
    constructor(s: com.vk.core.serialize.Serializer) : this(
        s.readParcelable<WebIdentityLabel>(WebIdentityLabel::class.java.classLoader)!!,
        s.readString()!!,
        s.readInt()
    )

    /**
     * Throws JSONException if "label" is not an object or "email" or "id" is missing or mistyped;
     * the label is parsed from that nested object.
     */
    @kotlin.Throws(org.json.JSONException::class)
    constructor(json: org.json.JSONObject) : this(
        com.vk.superapp.api.dto.identity.WebIdentityLabel(json.getJSONObject("label")),
        json.getString("email"),
        json.getInt("id")
    )

    /**
     * The label is flattened to its name and id is not written, so this object cannot be passed
     * back to the JSON constructor.
     */
    override fun toJson(): org.json.JSONObject {
        val jsonObject = org.json.JSONObject()
        jsonObject.put("label", this.label.name)
        jsonObject.put("email", this.email)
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
            return this.email
        }

    override val cardTitle: String
        get() {
            return this.label.name
        }

    override val cardType: String
        get() {
            return "email"
        }

    override fun serializeTo(serializer: com.vk.core.serialize.Serializer) {
        serializer.writeParcelable(this.label)
        serializer.writeString(this.email)
        serializer.writeInt(this.id)
    }

    /**
     * Label comparison uses WebIdentityLabel.equals, so labels without ids that differ only in
     * letter case still count as equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebIdentityEmail) {
            return false
        }
        if (this.label != other.label) {
            return false
        }
        return if (this.email != other.email) false else this.id == other.id
    }

    /**
     * Stays consistent with equals because WebIdentityLabel.hashCode follows the same
     * id-or-lowercase-name split.
     */
    override fun hashCode(): Int {
        val _this = this
        return (_this.label.hashCode() * 31 + _this.email.hashCode()) * 31 + _this.id
    }


    override fun toString(): String {
        val `_this` = this
        return "WebIdentityEmail(label=" + `_this`.label + ", email=" + `_this`.email + ", id=" + `_this`.id + ")"
    }

    companion object {
        @JvmField
        val CREATOR: com.vk.core.serialize.Serializer.Creator<com.vk.superapp.api.dto.identity.WebIdentityEmail> =
            object : Serializer.Creator<com.vk.superapp.api.dto.identity.WebIdentityEmail> {
                override fun createFromSerializer(s: Serializer): WebIdentityEmail {
                    return WebIdentityEmail(s)
                }

                override fun newArray(size: Int): Array<WebIdentityEmail?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

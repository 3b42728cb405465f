/*
 * Holds one saved postal address as an identity card: a label, the full and specified address
 * text, a postal code, and numeric ids for the card, city and country. It is built either from a
 * server JSON object or read back from a Serializer stream. The inherited card getters map onto
 * these fields, with cardType fixed to "address" and cardText showing the full address.
 * serializeTo and the Serializer constructor must keep the same field order.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

class WebIdentityAddress(

    val label: WebIdentityLabel,
    private val fullAddress: String,
    val postalCode: String,
    val specifiedAddress: String,
    val id: Int,
    val cityId: Int,
    val countryId: Int

) : WebIdentityCard() {

    override val cardId: Int
        get() = id

    override val cardType: String
        get() = "address"

    override val cardLabel: WebIdentityLabel
        get() = label

    override val cardTitle: String
        get() = label.name

    override val cardText: String
        get() = fullAddress

    /**
     * Every key is required, because org.json getString and getInt throw JSONException when a key
     * is missing; label must be a nested object here, not a name string.
     */
    constructor(json: JSONObject) : this(
        WebIdentityLabel(json.getJSONObject("label")),
        json.getString("full_address"),
        json.getString("postal_code"),
        json.getString("specified_address"),
        json.getInt("id"),
        json.getInt("city_id"),
        json.getInt("country_id")
    )

    /**
     * Reads fields in exactly the order serializeTo writes them: the label, three strings, then
     * id, city id and country id. The !! makes a null label or string fail here with an exception.
     */
    constructor(s: Serializer) : this(
        s.readParcelable(WebIdentityLabel::class.java.classLoader)!!,
        s.readString()!!,
        s.readString()!!,
        s.readString()!!,
        s.readInt(),
        s.readInt(),
        s.readInt()
    )

    override fun serializeTo(s: Serializer) {
        s.writeParcelable(label)
        s.writeString(fullAddress)
        s.writeString(postalCode)
        s.writeString(specifiedAddress)
        s.writeInt(id)
        s.writeInt(cityId)
        s.writeInt(countryId)
    }

    /**
     * Emits only the label name, the full address and, when it is not empty, the postal code. Ids
     * and the specified address are left out, so this output lacks keys the JSON constructor
     * requires.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("label", label.name)
        json.put("full_address", fullAddress)
        if (postalCode.isNotEmpty()) {
            json.put("postal_code", postalCode)
        }
        return json
    }

    /**
     * Compares all seven fields instead of the base class's id-only check, so two addresses with
     * the same id but different text are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebIdentityAddress) return false

        if (label != other.label) return false
        if (fullAddress != other.fullAddress) return false
        if (postalCode != other.postalCode) return false
        if (specifiedAddress != other.specifiedAddress) return false
        if (id != other.id) return false
        if (cityId != other.cityId) return false
        if (countryId != other.countryId) return false

        return true
    }

    /**
     * Folds in the same seven fields as equals with the multiply-by-31 scheme, so equal addresses
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + fullAddress.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + specifiedAddress.hashCode()
        result = 31 * result + id
        result = 31 * result + cityId
        result = 31 * result + countryId
        return result
    }

    override fun toString(): String {
        return "WebIdentityAddress(" +
                "label=$label, " +
                "fullAddress=$fullAddress, " +
                "postalCode=$postalCode, " +
                "specifiedAddress=$specifiedAddress, " +
                "id=$id, " +
                "cityId=$cityId, " +
                "countryId=$countryId" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityAddress> = object : Serializer.Creator<WebIdentityAddress> {
            override fun createFromSerializer(s: Serializer): WebIdentityAddress {
                return WebIdentityAddress(s)
            }

            override fun newArray(i: Int): Array<WebIdentityAddress?> {
                return arrayOfNulls(i)
            }
        }
    }
}

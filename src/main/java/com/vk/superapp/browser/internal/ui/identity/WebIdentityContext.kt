/*
 * Holds one identity request from a web app: the requested type keys, the identity card data, the
 * app, a request code and an optional state string. The object can be written to a Serializer
 * stream with serializeTo and rebuilt through the Serializer constructor that CREATOR calls.
 * buildPayload walks requestTypes, looks up the stored card for each type through
 * IdentityCardStore and SharedPreferences, and assembles one JSONObject with email, phone or
 * address keys. The remaining helpers pass calls through to IdentityCardStore or to the card data.
 */
package com.vk.superapp.browser.internal.ui.identity

import android.content.SharedPreferences
import com.vk.core.extensions.CollectionExtKt
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import identity.IdentityCardStore
import org.json.JSONObject

class WebIdentityContext : Serializer.StreamParcelableAdapter {

    /**
     * buildPayload visits these types in list order, so if two types resolve to the same card
     * kind, the later one overwrites the earlier key.
     */
    val requestTypes: List<String>
    val identityCard: WebIdentityCardData
    val app: WebApiApplication
    val appId: Long get() = app.id
    val requestCode: Int

    /**
     * Is true when hasEmptyType reports that one of requestTypes is empty in the card data;
     * buildPayload then returns null instead of a partial object.
     */
    val isComplete: Boolean get() = identityCard.hasEmptyType(requestTypes)

    /**
     * This is the only field that can change after construction; it may stay null and is written
     * last in the stream.
     */
    var state: String? = null

    constructor(
        requestTypes: List<String>,
        identityCard: WebIdentityCardData,
        app: WebApiApplication,
        requestCode: Int,
        state: String? = null
    ) {
        this.requestTypes = requestTypes
        this.identityCard = identityCard
        this.app = app
        this.requestCode = requestCode
        this.state = state
    }

    constructor(s: Serializer) {
        // Fields are read in exactly the order serializeTo writes them; changing one side
        // alone corrupts every later field.
        requestCode = s.readInt()
        // split(",") turns any type that itself contains a comma into separate entries when the
        // stream is read back.
        requestTypes = s.readString()!!.split(",")
        // A null card or app throws here; both are always written, so the stream must come from
        // serializeTo.
        identityCard = s.readStreamParcelable<WebIdentityCardData>(WebIdentityCardData::class.java.classLoader)!!
        app = s.readParcelable<WebApiApplication>(WebApiApplication::class.java.classLoader)!!
        state = s.readString()
    }

    override fun serializeTo(s: Serializer) {
        s.writeInt(requestCode)
        s.writeString(CollectionExtKt.joinToStringFast(requestTypes, ",", null))
        s.writeStreamParcelable(identityCard)
        s.writeParcelable(app)
        s.writeString(state)
    }

    /**
     * @return [JSONObject] with the stored cards of [requestTypes].
     * If [isComplete] is true, it will return null
     */
    fun buildPayload(preferences: SharedPreferences): JSONObject? {
        if (isComplete) return null
        val result = JSONObject()
        for (type in requestTypes) {
            // A type with no stored card is skipped by continue, and a card class other than the
            // three handled falls through with nothing added, so the result can be an empty
            // object.
            when (val card = IdentityCardStore.getCard(preferences, identityCard, type) ?: continue) {
                is WebIdentityEmail -> result.put("email", card.email)
                is WebIdentityPhone -> result.put("phone", card.number)
                is WebIdentityAddress -> {
                    val json = JSONObject()
                    // Both !! calls throw if the card refers to a country or city id that
                    // identityCard cannot resolve, so the whole payload fails rather than holding
                    // a partial address.
                    val country = identityCard.getCountryById(card.countryId)!!
                    json.put("country", country.toJson())
                    val city = identityCard.getCityById(card.cityId)!!
                    json.put("city", city.toJson())
                    json.put("specified_address", card.specifiedAddress)
                    // postal_code is left out entirely when it is empty, while specified_address
                    // is always put.
                    if (card.postalCode.isNotEmpty()) json.put("postal_code", card.postalCode)
                    result.put("address", json)
                }
            }
        }
        return result
    }

    /**
     * getCard and getCardCount read the SharedPreferences-backed store, whereas getCards and
     * hasType consult only identityCard.
     */
    fun getCard(preferences: SharedPreferences, type: String) = IdentityCardStore.getCard(preferences, identityCard, type)

    fun getCards(type: String) = identityCard.getCards(type)

    fun getCardCount(preferences: SharedPreferences, type: String) = IdentityCardStore.getCardCount(preferences, identityCard, type)

    fun hasType(type: String) = identityCard.hasType(type)

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityContext> {
            override fun createFromSerializer(s: Serializer) = WebIdentityContext(s)

            override fun newArray(size: Int) = arrayOfNulls<WebIdentityContext>(size)
        }
    }
}

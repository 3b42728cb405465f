/*
 * Keeps a user's phone, email and address cards together with the country, city and per-type limit
 * lists they refer to, loaded from a JSON response or a Serializer stream. Cards are addressed by
 * a type string, "phone", "email" or "address". getCards maps that string onto the live list, and
 * the find, remove, upsert, limit and emptiness checks go through it or through the same three-way
 * switch. Unknown type strings lead to an empty result or to no action. Labels per type are
 * gathered once during construction into labelsByType.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONArray
import org.json.JSONObject

class WebIdentityCardData(

    val phones: MutableList<WebIdentityPhone>,
    val emails: MutableList<WebIdentityEmail>,
    val addresses: MutableList<WebIdentityAddress>,
    private val countries: MutableList<WebCountry>,
    private val cities: MutableList<WebCity>,
    private val limits: MutableList<WebIdentityLimit>

) : Serializer.StreamParcelableAdapter() {

    /**
     * Filled only by the init block. Later upsertCard, removeCard and removeCardAt calls do not
     * rebuild it, so getLabels reflects the cards that were present at construction.
     */
    private val labelsByType = HashMap<String, ArrayList<WebIdentityLabel>>()

    /**
     * Runs after labelsByType is set because property initialisers and init blocks execute in
     * declaration order; moving the field below this block would leave it null here. Both
     * secondary constructors delegate to the primary one, so this runs for JSON and stream
     * construction alike.
     */
    init {
        collectLabels("phone")
        collectLabels("email")
        collectLabels("address")
    }

    /**
     * getJSONArray throws if any of the six keys is missing, so the parse helpers never receive
     * null from this path.
     */
    constructor(json: JSONObject) : this(
        parsePhones(json.getJSONArray("phones")),
        parseEmails(json.getJSONArray("emails")),
        parseAddresses(json.getJSONArray("addresses")),
        parseCountries(json.getJSONArray("countries")),
        parseCities(json.getJSONArray("cities")),
        parseLimits(json.getJSONArray("limits"))
    )

    /**
     * Lists are read in the same order serializeTo writes them, so reordering one side means
     * changing the other to match.
     */
    constructor(s: Serializer) : this(
        s.readParcelableList(WebIdentityPhone::class.java.classLoader)!!,
        s.readParcelableList(WebIdentityEmail::class.java.classLoader)!!,
        s.readParcelableList(WebIdentityAddress::class.java.classLoader)!!,
        s.readParcelableList(WebCountry::class.java.classLoader)!!,
        s.readParcelableList(WebCity::class.java.classLoader)!!,
        s.readParcelableList(WebIdentityLimit::class.java.classLoader)!!
    )

    override fun serializeTo(s: Serializer) {
        s.writeParcelableList(phones)
        s.writeParcelableList(emails)
        s.writeParcelableList(addresses)
        s.writeParcelableList(countries)
        s.writeParcelableList(cities)
        s.writeParcelableList(limits)
    }

    /**
     * Adds each kept label at most once per type, using indexOf, and so the label's equals, to
     * skip repeats. A type with no kept labels gets no map entry, which getLabels turns into an
     * empty list.
     */
    private fun collectLabels(type: String) {
        val cards = getCards(type)
        val cardLabels = ArrayList<WebIdentityLabel>()
        for (card in cards) {
            val label = card.cardLabel
            if (label.isUnset() && cardLabels.indexOf(label) == -1) {
                cardLabels.add(label)
            }
        }
        if (cardLabels.isNotEmpty()) {
            this.labelsByType[type] = cardLabels
        }
    }

    // Index of the last card of the same type with the same id, or -1
    private fun findCardIndex(card: WebIdentityCard?): Int {
        // Scans the whole list rather than stopping at the first hit. For phone ids [5, 7, 5] and
        // a card with id 5, the result is 2.
        if (card == null) return -1
        val cards = getCards(card.cardType)
        val id = card.cardId
        var index = -1
        for ((i, o) in cards.withIndex()) {
            if (o.cardId == id) {
                index = i
            }
        }
        return index
    }

    /**
     * Returns the type's own backing list, not a copy, so adding or removing through it changes
     * this object. An unknown type gets a fresh empty list, and changes to that list are kept
     * nowhere.
     */
    fun getCards(type: String): ArrayList<WebIdentityCard> {
        return when(type) {
            "phone" -> phones as ArrayList<WebIdentityCard>
            "email" -> emails as ArrayList<WebIdentityCard>
            "address" -> addresses as ArrayList<WebIdentityCard>
            else -> arrayListOf()
        }
    }

    /**
     * Returns the stored list itself when one exists; otherwise it returns a new empty list.
     */
    fun getLabels(type: String): ArrayList<WebIdentityLabel> {
        if (this.labelsByType.containsKey(type)) {
            return this.labelsByType[type]!!
        }
        return arrayListOf()
    }

    /**
     * Duplicates are judged by WebCountry's equals through indexOf; new countries go to the end of
     * the list.
     */
    fun addCountry(country: WebCountry) {
        if (this.countries.indexOf(country) == -1) {
            this.countries.add(country)
        }
    }

    /**
     * Matches by type and id, not by object identity, so a different object with the same type and
     * id removes the stored card.
     */
    fun removeCard(card: WebIdentityCard?) {
        if (card == null) return
        val index = findCardIndex(card)
        if (index != -1) {
            removeCardAt(card.cardType, index)
        }
    }

    /**
     * Does no bounds check: an index outside the list throws from removeAt. An unknown type is
     * ignored.
     */
    fun removeCardAt(type: String, index: Int) {
        when(type) {
            "phone" -> this.phones.removeAt(index)
            "email" -> this.emails.removeAt(index)
            "address" -> this.addresses.removeAt(index)
        }
    }

    /**
     * Replaces a matching card in place: the old entry at index i is removed and the new card is
     * inserted at the same i. For ids [5, 7, 5], upserting id 5 replaces position 2 and keeps the
     * order. A card with no match is appended at the end. The cast in each branch relies on
     * cardType matching the concrete class.
     */
    fun upsertCard(identityCard: WebIdentityCard) {
        val i = findCardIndex(identityCard)
        if (i != -1) {
            removeCardAt(identityCard.cardType, i)
        }
        when(identityCard.cardType) {
            "phone" -> {
                if (i == -1) {
                    this.phones.add(identityCard as WebIdentityPhone)
                } else {
                    this.phones.add(i, identityCard as WebIdentityPhone)
                }
            }
            "email" -> {
                if (i == -1) {
                    this.emails.add(identityCard as WebIdentityEmail)
                } else {
                    this.emails.add(i, identityCard as WebIdentityEmail)
                }
            }
            "address" -> {
                if (i == -1) {
                    this.addresses.add(identityCard as WebIdentityAddress)
                } else {
                    this.addresses.add(i, identityCard as WebIdentityAddress)
                }
            }
        }
    }

    /**
     * singleOrNull gives null both when no city has the id and when two or more do; the same rule
     * applies to the other by-id lookups.
     */
    fun getCityById(id: Int): WebCity? {
        return this.cities.singleOrNull { it.cityId == id }
    }

    fun getAddressById(id: Int): WebIdentityAddress? {
        return this.addresses.singleOrNull { it.id == id }
    }

    /**
     * Same duplicate rule as addCountry, using WebCity's equals.
     */
    fun addCity(city: WebCity) {
        if (this.cities.indexOf(city) == -1) {
            this.cities.add(city)
        }
    }

    fun getEmailById(id: Int): WebIdentityEmail? {
        return this.emails.singleOrNull { it.id == id }
    }

    fun getPhoneById(id: Int): WebIdentityPhone? {
        return this.phones.singleOrNull { it.id == id }
    }

    /**
     * Compares the current card count with maxCount from the limit entry for the type; with 3
     * phones and maxCount 3 the result is true. The !! throws when no limit entry, or more than
     * one, matches the type.
     */
    fun isLimitReached(type: String): Boolean {
        val cards = getCards(type).size
        val limit = this.limits.singleOrNull { it.type == type }!!
        return cards >= limit.maxCount
    }

    /**
     * Returns true as soon as one requested known type has no cards. Unknown types are skipped,
     * and an empty request list gives false.
     */
    fun hasEmptyType(requestTypes: List<String>): Boolean {
        var i = 0
        val size = requestTypes.size
        while (i < size) {
            when(requestTypes[i]) {
                "phone" -> {
                    if (this.phones.isEmpty()) return true;
                }
                "email" -> {
                    if (this.emails.isEmpty()) return true;
                }
                "address" -> {
                    if (this.addresses.isEmpty()) return true;
                }
            }
            i++
        }
        return false;
    }

    /**
     * Unknown types give false because getCards returns an empty list for them.
     */
    fun hasType(type: String): Boolean {
        return getCards(type).isNotEmpty()
    }

    fun getCountryById(id: Int): WebCountry? {
        return this.countries.singleOrNull { it.countryId == id }
    }

    /**
     * Dispatches to the typed lookups, so the zero-or-many null rule applies; unknown types give
     * null.
     */
    fun getCardById(type: String, id: Int): WebIdentityCard? {
        return when(type) {
            "phone" -> getPhoneById(id)
            "email" -> getEmailById(id)
            "address" -> getAddressById(id)
            else -> null
        }
    }

    /**
     * Compares the six lists element by element. labelsByType is left out because it is derived
     * from the card lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebIdentityCardData) return false

        if (phones != other.phones) return false
        if (emails != other.emails) return false
        if (addresses != other.addresses) return false
        if (countries != other.countries) return false
        if (cities != other.cities) return false
        if (limits != other.limits) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phones.hashCode()
        result = 31 * result + emails.hashCode()
        result = 31 * result + addresses.hashCode()
        result = 31 * result + countries.hashCode()
        result = 31 * result + cities.hashCode()
        result = 31 * result + limits.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebIdentityCardData(" +
                "phones=$phones, " +
                "emails=$emails, " +
                "addresses=$addresses, " +
                "countries=$countries, " +
                "cities=$cities, " +
                "limits=$limits" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityCardData> = object : Serializer.Creator<WebIdentityCardData> {
            override fun createFromSerializer(s: Serializer): WebIdentityCardData {
                return WebIdentityCardData(s)
            }

            override fun newArray(i: Int): Array<WebIdentityCardData?> {
                return arrayOfNulls(i)
            }
        }

        /**
         * A null array gives an empty list. Each element must be a JSON object, since
         * getJSONObject throws otherwise; the other parse helpers follow the same pattern.
         */
        private fun parsePhones(array: JSONArray?): ArrayList<WebIdentityPhone> {
            val cards = ArrayList<WebIdentityPhone>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    cards.add(WebIdentityPhone(item))
                }
            }
            return cards
        }

        private fun parseEmails(array: JSONArray?): ArrayList<WebIdentityEmail> {
            val cards = ArrayList<WebIdentityEmail>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    cards.add(WebIdentityEmail(item))
                }
            }
            return cards
        }

        private fun parseAddresses(array: JSONArray?): ArrayList<WebIdentityAddress> {
            val cards = ArrayList<WebIdentityAddress>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    cards.add(WebIdentityAddress(item))
                }
            }
            return cards
        }

        /**
         * Countries are filled field by field from the "id" and "title" keys. Cities and limits
         * instead pass the whole object to their own constructors.
         */
        private fun parseCountries(array: JSONArray?): ArrayList<WebCountry> {
            val countries = ArrayList<WebCountry>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    val country = WebCountry().apply {
                        countryId = item.getInt("id")
                        name = item.getString("title")
                    }
                    countries.add(country)
                }
            }
            return countries
        }

        private fun parseCities(array: JSONArray?): ArrayList<WebCity> {
            val cities = ArrayList<WebCity>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    cities.add(WebCity(item))
                }
            }
            return cities
        }

        private fun parseLimits(array: JSONArray?): ArrayList<WebIdentityLimit> {
            val limits = ArrayList<WebIdentityLimit>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    limits.add(WebIdentityLimit(item))
                }
            }
            return limits
        }
    }
}

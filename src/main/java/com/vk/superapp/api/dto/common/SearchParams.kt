/*
 * Holds an optional country and city filter as both objects and their numeric ids, writes them in
 * a fixed order, and renders their names as comma-separated text through the nested Builder. The
 * setters keep each id matched to its object, so equality, hashing and isEmpty look only at the
 * ids. Subclasses can extend isEmpty, clear and copyFrom.
 */
package com.vk.superapp.api.dto.common

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.identity.WebCity
import com.vk.superapp.api.dto.identity.WebCountry

abstract class SearchParams : Serializer.StreamParcelableAdapter() {

    var countryId: Int = 0
        private set

    var cityId: Int = 0
        private set

    var country: WebCountry? = null
        private set

    var city: WebCity? = null
        private set

    /**
     * Ids are written before objects, and anything reading this data back must use the same order.
     */
    override fun serializeTo(s: Serializer) {
        s.writeInt(countryId)
        s.writeInt(cityId)
        s.writeStreamParcelable(country)
        s.writeStreamParcelable(city)
    }

    fun setCity(city: WebCity?) {
        // A null city, or a city without an id, leaves the id at 0, and isEmpty treats 0 as unset.
        this.cityId = city?.cityId ?: 0
        this.city = city
    }

    fun setCountry(country: WebCountry?) {
        this.countryId = country?.countryId ?: 0
        this.country = country
    }

    /**
     * Country is appended before city, so with both set the text reads "Country, City".
     */
    fun appendTo(builder: Builder) {
        country?.let { builder.appendText(it.name) }
        city?.let { builder.appendText(it.name) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchParams) return false
        // Only ids are compared, so two params with equal ids but different city objects are
        // equal; hashCode uses the same two ids.
        if (countryId != other.countryId) return false
        if (cityId != other.cityId) return false

        return true
    }

    open fun isEmpty(): Boolean {
        return countryId == 0 && cityId == 0
    }

    override fun hashCode(): Int {
        var result = countryId
        // Example: countryId 1 and cityId 2 give 31 * 1 + 2 = 33.
        result = 31 * result + cityId
        return result
    }

    open fun clear() {
        setCity(null)
        setCountry(null)
    }

    /**
     * Assigns the fields directly instead of calling the setters, so the source's id and object
     * pairs are copied unchanged.
     */
    open fun <T : SearchParams> copyFrom(sp: T) {
        countryId = sp.countryId
        cityId = sp.cityId
        country = sp.country
        city = sp.city
    }

    class Builder {
        private val buffer = StringBuilder()

        /**
         * Only leading spaces of the first piece are trimmed, and later pieces are kept as given
         * after ", ". For example, " Russia" then "Moscow" gives "Russia, Moscow".
         */
        fun appendText(text: String) {
            if (buffer.isEmpty()) {
                buffer.append(text.trimStart())
            } else {
                buffer.append(", ").append(text)
            }
        }

        /**
         * Works like appendText, except that later pieces are trimmed at both ends.
         */
        fun appendEncoded(text: String) {
            if (buffer.isEmpty()) {
                buffer.append(text.trimStart())
            } else {
                buffer.append(", ").append(text.trim())
            }
        }

        override fun toString(): String {
            return buffer.toString()
        }

    }

}

/*
 * Base type for the phone, email and address identity cards that WebIdentityCardData stores. It
 * gives them one view of id, type string, label, title and text, plus JSON output and Serializer
 * stream support.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject

abstract class WebIdentityCard : Serializer.StreamParcelableAdapter() {

    abstract val cardId: Int

    abstract val cardType: String

    abstract val cardLabel: WebIdentityLabel

    abstract val cardTitle: String

    abstract val cardText: String

    abstract fun toJson(): JSONObject

    /**
     * Equality and hashing here rest on cardId alone, and toString prints the toJson output.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return cardId == (other as WebIdentityCard).cardId
    }

    override fun hashCode(): Int {
        return cardId
    }

    override fun toString(): String {
        return  toJson().toString()
    }

    companion object
}

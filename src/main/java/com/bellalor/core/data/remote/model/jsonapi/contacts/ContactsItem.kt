/*
 * Pairs a contact resource's string id and type with its attributes.
 */
package com.bellalor.core.data.remote.model.jsonapi.contacts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactsItem(
    val id: String,
    val type: String,
    val attributes: Attributes
)

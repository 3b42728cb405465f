/*
 * Combines a list of contact items with one ContactsMeta object.
 */
package com.bellalor.core.data.remote.model.jsonapi.contacts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactsResponse(
    val data: List<ContactsItem>,
    val meta: ContactsMeta,
)

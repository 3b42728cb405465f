/*
 * Holds two required counts, total and size, and an optional last_id.
 */
package com.bellalor.core.data.remote.model.jsonapi.contacts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactsMeta(
    val total: Int,
    val size: Int,
    val last_id: Int?,
)

/*
 * Holds one contact's attributes: five required numeric ids plus an optional candidate phone,
 * first name and last name.
 */
package com.bellalor.core.data.remote.model.jsonapi.contacts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val id: Long,
    val group_id: Int,
    val candidate_id: Int,
    val recruiter_id: Int,
    val author_id: Int,
    val candidate_phone: String?,
    val candidate_first_name: String?,
    val candidate_last_name: String?,
)

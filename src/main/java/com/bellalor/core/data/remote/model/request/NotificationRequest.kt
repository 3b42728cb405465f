/*
 * Request body that pairs a delivery type string with a list of settings items, serialized by
 * Moshi through a generated adapter.
 */
package com.bellalor.core.data.remote.model.request

import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationRequestItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationRequest(
    val delivery_type: String,

    val settings: List<NotificationRequestItem>
)

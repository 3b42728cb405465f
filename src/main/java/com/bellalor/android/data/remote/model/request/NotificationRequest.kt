/*
 * Request body holding a delivery type string and a list of setting items, serialized through
 * Moshi.
 */
package com.bellalor.android.data.remote.model.request

import com.bellalor.android.data.remote.model.jsonapi.notifications.NotificationRequestItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationRequest constructor(
	val delivery_type: String,
	val settings: List<NotificationRequestItem>
)

/*
 * Top-level reply carrying the notification settings list and any errors; both default to non-null
 * values when their keys are absent.
 */
package com.bellalor.android.data.remote.model.jsonapi.notifications

import com.bellalor.android.data.remote.model.response.Error
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses NotificationsResponseJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class NotificationsResponse(
    @Json(name = "settings")
    var notificationSettings: List<NotificationSettings>? = emptyList(),
    var errors: Error? = Error()
)

/*
 * Top-level notifications payload: a settings list read from the "settings" key and an errors
 * object, both nullable and defaulted when absent.
 */
package com.bellalor.core.data.remote.model.jsonapi.notifications

import com.bellalor.core.data.remote.model.response.Error
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsResponse(
    @Json(name = "settings")
    var notificationSettings: List<NotificationSettings>? = emptyList(),
    var errors: Error? = Error()
)

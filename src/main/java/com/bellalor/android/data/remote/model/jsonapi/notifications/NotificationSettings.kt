/*
 * One notification setting as read from JSON, with the available frequency options; every field
 * has a default so missing keys still build an object.
 */
package com.bellalor.android.data.remote.model.jsonapi.notifications

import com.squareup.moshi.Json

data class NotificationSettings(
    var name: String = "",
    var title: String = "",
    var description: String = "",
    @Json(name = "frequency")
    var frequencyList: List<Frequency>? = emptyList(),
    var enabled: Boolean = false
)

/*
 * Holds one notification setting to send; every field is private, and only frequency may be null.
 */
package com.bellalor.android.data.remote.model.jsonapi.notifications

data class NotificationRequestItem(
    private var name: String,
    private var title: String,
    private val description: String,
    private val frequency: String?,
    private val enabled: Boolean
)

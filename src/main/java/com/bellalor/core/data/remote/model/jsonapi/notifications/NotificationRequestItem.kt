/*
 * Carries one notification setting's name, title, description, optional frequency string and
 * enabled flag as private properties, so other Kotlin code cannot read them directly. Equality,
 * hashing and printing are hand-written and cover all five properties.
 */
package com.bellalor.core.data.remote.model.jsonapi.notifications

class NotificationRequestItem(
    private var name: String,
    private var title: String,
    private val description: String,
    private val frequency: String?,
    private val enabled: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationRequestItem) return false

        if (name != other.name) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (frequency != other.frequency) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        // A null frequency adds 0, so two items that both lack a frequency can still be equal and
        // hash alike.
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (if (enabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NotificationRequestItem(name=$name, title=$title, description=$description, frequency=$frequency, enabled=$enabled)"
    }
}

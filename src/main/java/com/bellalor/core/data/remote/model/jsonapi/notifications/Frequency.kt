/*
 * Holds one frequency option (title, type, enabled flag), with defaults that allow a no-argument
 * instance and hand-written equals, hashCode and toString that cover all three properties.
 */
package com.bellalor.core.data.remote.model.jsonapi.notifications

class Frequency(
    var title: String = "",
    var type: String = "",
    var enabled: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Frequency) return false

        if (title != other.title) return false
        if (type != other.type) return false
        if (enabled != other.enabled) return false

        return true
    }

    /**
     * Uses the same fields as equals, combined with the multiplier 31; because the properties are
     * var, changing an instance alters its hash while it sits in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (enabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Frequency(title=$title, type=$type, enabled=$enabled)"
    }
}

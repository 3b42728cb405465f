/*
 * Wraps a possibly null value and compares and hashes by that value, so two empty wrappers are
 * equal and both hash to 0.
 */
package app.util

class Optional<T>(val value: T?) {

    companion object {
        fun <T> of(o: T?): Optional<T> = Optional(o)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional(value=$value)"
    }


}

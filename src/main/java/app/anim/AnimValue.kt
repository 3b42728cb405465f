/*
 * Typed animation values: each data subtype wraps one payload, while UndefinedValue carries none.
 */
package app.anim

sealed class AnimValue<T> {
    object UndefinedValue: AnimValue<Nothing>()
    data class FloatNumber(val value: Float): AnimValue<Float>()
    data class IntNumber(val value: Int): AnimValue<Int>()
    data class Color(val value: Int): AnimValue<Int>()
    data class Path(val value: String): AnimValue<String>()
}

package flow

/** A value handed to a list row. */
class DataFlow<T : Any> private constructor(val value: T) {
    companion object {
        fun <T : Any> of(value: T): DataFlow<T> = DataFlow(value)
    }
}

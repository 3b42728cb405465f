/*
 * Pairs confirmation outcomes with integer codes and restores them from a code.
 */
package confirm

/**
 * Результат подтверждения
 */
enum class ConfirmationResult(val code: Int) {
    SUCCESS(1), ALREADY_CONFIRMED(2);

    companion object {
        /**
         * Any code other than 1 or 2 throws IllegalArgumentException.
         */
        fun fromCode(code: Int) = values().find { code == it.code }
            ?: throw IllegalArgumentException("Unknown value for restore confirmation result")
    }
}

package auth.base

/**
 * Sealed, so subclasses are fixed at compile time; each overrides value.
 */
sealed class Identifier(
    open val value: String
)

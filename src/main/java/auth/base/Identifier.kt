package auth.base

/**
 * Abstract rather than sealed, because its subclasses (CheckoutPending, CheckoutFailed) are Java
 * classes; each overrides value.
 */
abstract class Identifier(
    open val value: String
)

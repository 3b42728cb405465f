package app.checkout

/**
 * Sealed, so a when over its subtypes can be exhaustive. source may be null.
 */
sealed class PaymentInfo(val source: PaymentSource?, val code: Int){

}

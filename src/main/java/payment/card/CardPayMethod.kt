package payment.card

/** A saved bank card offered as a pay method, known to the checkout server by its card id. */
class CardPayMethod(val cardId: String, override val name: String) : OrderedPaymentItem() {
    companion object {
        /** Google Pay: the card that Google Pay holds for the user. */
        @JvmField
        val googlePay = CardPayMethod("google_pay", "Google Pay")
    }
}

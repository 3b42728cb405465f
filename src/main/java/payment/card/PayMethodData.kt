package payment.card

/** The entry of the pay methods list that binds a new bank card. */
class PayMethodData private constructor(override val name: String) : OrderedPaymentItem() {
    companion object {
        @JvmField
        val newCard = PayMethodData("new_card")
    }
}

package payment.card

/** The pay method of a checkout before one is chosen. */
object NoPayMethod : OrderedPaymentItem() {
    override val name: String = "none"
}

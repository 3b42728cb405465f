package payment.card

/** The user's wallet, paid from with its PIN; until the user has one (created false) its row creates it. */
class WalletPayMethod(val created: Boolean) : OrderedPaymentItem() {
    override val name: String = "wallet"
}

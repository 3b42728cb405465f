package payment.card

import java.io.Serializable

sealed class OrderedPaymentItem : Serializable, Comparable<OrderedPaymentItem> {
    abstract val name: String
    /**
     * Orders only by class position in typeOrder. Items of the same class compare equal, and an
     * unlisted class gets -1 and sorts first.
     */
    override fun compareTo(other: OrderedPaymentItem): Int {
        return typeOrder.indexOf(javaClass).compareTo(typeOrder.indexOf(other::class.java))
    }

    companion object {
        private val typeOrder = listOf(
            WalletPayMethod::class.java,
            CardPayMethod::class.java, // the other pay-method classes of this order are not in the tree
            NoPayMethod::class.java,
            PayMethodData::class.java,
        )
    }
}

/*
 * Holds per-session payment state as replaceable provider objects. Each setter swaps in one new
 * provider. Readers ask the current provider for icon, selected-label or list-label data. The
 * Empty defaults answer null to everything until a setter runs. The properties are @Volatile with
 * private setters, so changes go only through the set methods and a replaced provider is visible
 * to other threads.
 */
package payment

import androidx.core.util.Supplier
import app.checkout.result.StatusResult
import payment.card.GooglePayItem
import payment.card.OrderedPaymentItem
import payment.card.PayMethodData2
import payment.card.WalletPayItem

class PaymentSession(
    val userId: String,
    val payerId: Int?,
    val orderId: String
) {

    @Volatile
    var tokenSupplier: Supplier<String?> = Supplier { null }
        private set

    @Volatile
    var iconProvider: IconProvider = EmptyIconProvider()
        private set

    @Volatile
    var selectedProvider: SelectedProvider = EmptySelectedProvider()
        private set

    @Volatile
    var labelProvider: LabelProvider = EmptyLabelProvider()
        private set

    fun setTokenValue(value: String?) {
        tokenSupplier = Supplier { value }
    }

    fun setPaymentSource(string: OrderedPaymentItem?) {
        // A null source gives NoSourceIconProvider, which answers null for both methods, as the
        // default does.
        iconProvider = string?.let(::SourceIconProvider) ?: NoSourceIconProvider()
    }

    fun setWalletMethod(result: StatusResult?) {
        // A null result gives NoSourceSelectedProvider, whose methods all return null.
        selectedProvider = if (result != null) {
            WalletSelectedProvider(result)
        } else {
            NoSourceSelectedProvider()
        }
    }

    fun setPaymentMethods(paymentMethods: List<OrderedPaymentItem>) {
        labelProvider = ListLabelProvider(paymentMethods)
    }

    interface IconProvider {
        fun iconRes(): Int? = null
        fun iconName(): String? = null
    }

    interface SelectedProvider {
        fun selectedLabel(): String? = null
        fun showsStatus(): Boolean? = null
    }

    interface LabelProvider {
        fun label(): String? = null
        fun labelResId(): Int? = null
    }

    class EmptyIconProvider : IconProvider

    class NoSourceIconProvider : IconProvider

    class SourceIconProvider(private val source: OrderedPaymentItem) : IconProvider {
        /**
         * Only the two wallet-type items get a number. Card items and anything else get null, even
         * though cards still get a name below.
         */
        override fun iconRes(): Int? = when (source) {
            is GooglePayItem -> 501
            is WalletPayItem -> 215
            else -> null
        }

        /**
         * The return type is narrowed to non-null String, so unmatched types return an empty
         * string instead of null.
         */
        override fun iconName(): String = when (source) {
            is GooglePayItem -> "google"
            is WalletPayItem -> "wallet"
            is PayMethodData2 -> "card"
            else -> ""
        }
    }

    class EmptySelectedProvider : SelectedProvider

    class NoSourceSelectedProvider : SelectedProvider

    class WalletSelectedProvider(private val method: StatusResult) : SelectedProvider {
        /**
         * This is true whenever the result is not ok. It is never null here, despite the nullable
         * type.
         */
        override fun showsStatus(): Boolean? = !method.isOk()

        override fun selectedLabel(): String? {
            // The label is the status text only when the result is not ok; an ok result gives
            // null.
            return if (showsStatus() == true) {
                return method.status.toString()
            } else {
                null
            }
        }
    }

    class EmptyLabelProvider : LabelProvider

    class ListLabelProvider(private val paymentMethods: List<OrderedPaymentItem>) :
        LabelProvider {
        /**
         * For example, items named Card and Wallet give "Card,Wallet", and an empty list gives an
         * empty string.
         */
        override fun label(): String? = paymentMethods.joinToString(",") { it.name }

        override fun labelResId(): Int? = paymentMethods.size
    }
}

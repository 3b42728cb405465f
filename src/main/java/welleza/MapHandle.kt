package welleza

import payment.card.OrderedPaymentItem
import ui.items.ListAdapterItems

/** Clicks on the pay confirmation sheet's rows: the pay method clicked is opened. */
class MapHandle(private val fragment: PayConfirmationFragment) : ListAdapterItems.Handler<OrderedPaymentItem> {
    override fun onItemClick(item: OrderedPaymentItem) {
        fragment.createPayMethodView(item).open()
    }
}

package checkout.items

import flow.DataFlow
import listadapter.Item
import payment.card.OrderedPaymentItem

/** Row showing the chosen pay method, with a way to change it; changed marks a method the user switched to. */
class ChangePayMethodItem(val payMethod: DataFlow<out OrderedPaymentItem>, val changed: Boolean) : Item {
    override fun getItemId(): Int = Item.DefaultImpls.getItemId(this)
}

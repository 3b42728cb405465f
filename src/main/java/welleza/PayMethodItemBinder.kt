package welleza

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import auth.base.R
import com.vk.core.util.DensityUtils
import payment.card.OrderedPaymentItem
import payment.card.PayMethodData
import ui.items.ItemReferrer
import ui.items.ReferrableItemBinder

/**
 * Привязчик для способа оплаты.
 */
class PayMethodItemBinder constructor(
        private val fragment: PayConfirmationFragment
) : ReferrableItemBinder<OrderedPaymentItem >() {

    override fun getReferrer(itemView: View): ItemReferrer = ItemReferrer().apply {
        setViews(
                itemView.findViewById(R.id.item_pay_method_container),
                itemView.findViewById(R.id.item_pay_method_logo),
                itemView.findViewById(R.id.item_pay_method_title)
        )
    }

    override fun bind(referrer: ItemReferrer, item: OrderedPaymentItem, position: Int) {
        // Named as PaymentMethodHolder names the pay method, with no logo (the kept-out
        // PayMethodResources/ItemTextFormatter rest on pay-method kinds the tree lacks).
        // PayMethodData items get a 16 dp bottom margin; other items' margin is left untouched.
        if (item is PayMethodData) {
            fragment.apply {
                // Заголовок
                referrer.findView<TextView>(R.id.item_pay_method_title).apply {
                    text = requireContext().getString(com.bellalor.android.R.string.new_card)
                }

                // Нижний отступ контейнера
                referrer.findView<View>(R.id.item_pay_method_container).apply {
                    // The cast throws if the container's parent does not supply
                    // MarginLayoutParams.
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = DensityUtils.dp(16)
                    // Assigning the params back makes the view apply the new margin.
                    layoutParams = params
                }
            }
        } else {
            fragment.apply {
                // Заголовок
                referrer.findView<TextView>(R.id.item_pay_method_title)
                        .text = item.name
            }
        }
    }
}

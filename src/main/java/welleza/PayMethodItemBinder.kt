package welleza

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import auth.base.R
import com.vk.core.util.DensityUtils
import payflow.DataFlow
import payment.card.OrderedPaymentItem
import payment.card.PayMethodData
import miretro.PayMethodResources
import ui.format2.ItemTextFormatter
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
        // Built once per item and used by both branches for the icon and the title.
        val flow = DataFlow.fromItem(item)

        // PayMethodData items take their title from PayMethodResources and get a 16 dp bottom
        // margin. Other items take their title from ItemTextFormatter, and their margin is left
        // untouched.
        if (item is PayMethodData) {
            fragment.apply {
                // Логотип
                referrer.findView<ImageView>(R.id.item_pay_method_logo).apply {
                    setImageDrawable(PayMethodResources.getPayMethodIcon(requireContext(), flow))
                }

                // Заголовок
                referrer.findView<TextView>(R.id.item_pay_method_title).apply {
                    text = PayMethodResources.getPayMethodTitle(requireContext(), flow)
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
                // Логотип
                referrer.findView<ImageView>(R.id.item_pay_method_logo)
                        .setImageDrawable(PayMethodResources.getPayMethodIcon(requireContext(), flow))

                // Заголовок
                referrer.findView<TextView>(R.id.item_pay_method_title)
                        .text = ItemTextFormatter.formatItem(requireContext(), flow)
            }
        }
    }
}

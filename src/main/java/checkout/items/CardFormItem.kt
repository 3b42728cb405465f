package checkout.items

import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import listadapter.Item

/** The card entry row: the card entered, or the fields to mark as not valid. */
class CardFormItem(cardState: VkCardForm.CardInfo, val isNewCard: Boolean) : Item {
    var cardState: VkCardForm.CardInfo = cardState
        private set

    fun updateCardState(state: VkCardForm.CardInfo) {
        cardState = state
    }

    override fun getItemId(): Int = Item.DefaultImpls.getItemId(this)
}

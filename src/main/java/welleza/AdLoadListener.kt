package welleza

import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import listing.TrackListView

/** The pay confirmation screen's presenter: besides its list, it adds a card, pays a card entered, and cancels. */
interface AdLoadListener : TrackListView {
    fun addCard()

    fun onCardEntered(card: VkCardForm.CardData)

    fun cancel()
}

package welleza

import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm

/** The wallet pays from its own balance. */
object SimpleWalletMethod : SerializableBase()

/** The wallet pays with a card bound to it. */
class BindWalletMethod(val bindId: String, val bindType: Int) : SerializableBase()

/** The wallet pays with a card entered for this payment. */
class CardWalletMethod(val cardType: Int, val cardData: VkCardForm.CardData) : SerializableBase()

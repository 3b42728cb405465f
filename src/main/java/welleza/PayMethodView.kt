package welleza

import auth.base.CheckoutSdk
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig
import payment.card.PayMethod

/** A pay method picked on the pay confirmation sheet: opening it opens the screen that pays with it. */
class PayMethodView(
        private val fragment: PayConfirmationFragment,
        private val payMethodData: PayMethod,
        private val config: WelleZaCheckoutConfig
) {
    fun open() {
        CheckoutSdk.instance.getRouter().openPayMethod(payMethodData)
    }
}

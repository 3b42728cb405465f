/*
 * Maps each card brand to an integer code from CardResources, choosing the test or live value by
 * the current environment. fromCardType converts the checkout API's brand enum one to one into
 * this enum.
 */
package payment.card

import app.superapp.api.AppServices
import com.vk.superapp.api.dto.checkout.model.PaymentCard
import auth.base.CardResources

@Suppress("SpellCheckingInspection")
enum class CardType(private val liveCode: Int, private val testCode: Int) {
    MASTERCARD(CardResources.mastercardLive, CardResources.mastercardTest),
    VISA(CardResources.visaLive, CardResources.visaTest),
    MIR(CardResources.mirLive, CardResources.mirTest),
    JCB(CardResources.jcbLive, CardResources.jcbTest),
    AMERICAN_EXPRESS(CardResources.amexLive, CardResources.amexTest),
    DINERS(CardResources.dinersLive, CardResources.dinersTest),
    UNION(CardResources.unionLive, CardResources.unionTest),
    DISCOVER(CardResources.discoverLive, CardResources.discoverTest),
    /**
     * UNKNOWN passes the same code for both environments, so its code never depends on the
     * environment.
     */
    UNKNOWN(CardResources.unknownCard, CardResources.unknownCard);

    /**
     * The getter is evaluated on every read, so the result follows whatever environment is
     * reported at that moment.
     */
    val code: Int
        get() = if (AppServices.environment().isTest()) testCode else liveCode

    companion object {
        /**
         * The when is an expression over every brand, so an unmapped brand constant would not
         * compile.
         */
        fun fromCardType(cardType: PaymentCard.CardBrand): CardType {
            return when (cardType) {
                PaymentCard.CardBrand.VISA -> VISA
                PaymentCard.CardBrand.MASTERCARD -> MASTERCARD
                PaymentCard.CardBrand.DINERS -> DINERS
                PaymentCard.CardBrand.UNION -> UNION
                PaymentCard.CardBrand.DISCOVER -> DISCOVER
                PaymentCard.CardBrand.JCB -> JCB
                PaymentCard.CardBrand.AMERICAN_EXPRESS -> AMERICAN_EXPRESS
                PaymentCard.CardBrand.MIR -> MIR
                PaymentCard.CardBrand.UNKNOWN -> UNKNOWN
            }
        }
    }
}

/*
 * Models payment states as a sealed hierarchy: either a card with its identifying fields, or a
 * status that is a Config of four values or the single Empty instance.
 */
package app.checkout

import com.vk.superapp.api.dto.checkout.model.CheckoutCard

sealed class PaymentState {

    open class Card(
            val id: String = "",
            val cardMask: String = "",
            val expDate: String = "",
            val issuer: CheckoutCard.Issuer = CheckoutCard.Issuer.UNKNOWN
    ) : PaymentState()

    sealed class Status : PaymentState() {

        class Config(
                val left: Int,
                val top: Int,
                val flag: Boolean,
                val count: Int
        ) : Status()

        /**
         * With a private constructor, EMPTY is the only instance, so comparing by identity is
         * enough.
         */
        class Empty private constructor() : Status() {

            companion object {

                val EMPTY = Empty()

            }
        }
    }
}

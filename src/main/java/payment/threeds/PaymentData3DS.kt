/*
 * Bundles a transaction id, checkout token type and optional 3DS post data into one
 * Java-serializable value.
 */
package payment.threeds

import app.checkout.VkData3DS
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType
import java.io.Serializable

data class PaymentData3DS(
    val transactionId: String,
    val method: CheckoutTokenType,
    val postData3DS: VkData3DS? = null
) : Serializable

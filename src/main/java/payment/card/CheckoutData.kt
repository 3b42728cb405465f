package payment.card

import app.checkout.result.StatusResult
import responses.ErrorResponse

/** What the checkout server answers when a checkout opens: its status, title and the pay methods offered. */
class CheckoutData(
    status: ErrorResponse.ErrorCode,
    val title: String,
    val payMethods: List<OrderedPaymentItem>
) : StatusResult(status)

/*
 * Models the state of an order read from JSON. A waiting order keeps only its order_id. Any other
 * status is read whole into WebSubscriptionInfo, and that object's orderId becomes the state's id.
 */
package app.api

import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import org.json.JSONObject

sealed class OrderState(val orderId: Int) {
    companion object {
        fun parse(json: JSONObject): OrderState {
            // Only the exact string "waiting" counts as waiting, so any other status, including an
            // unexpected one, is parsed as confirmed.
            return if (json.getString("status") == "waiting") {
                OrderState.Waiting(json.getInt("order_id"))
            } else {
                OrderState.Confirmed(WebSubscriptionInfo(json))
            }
        }
    }

    class Waiting(orderId: Int) : OrderState(orderId)
    class Confirmed(private val subscriptionInfo: WebSubscriptionInfo) : OrderState(subscriptionInfo.orderId) {
        fun getSubscriptionInfo(): WebSubscriptionInfo = subscriptionInfo
    }
}

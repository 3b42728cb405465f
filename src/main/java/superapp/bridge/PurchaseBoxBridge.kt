/*
 * Opens order and subscription screens on the view for the current mini app in answer to bridge
 * calls. Each method returns silently when its bridge method is disabled or access is refused,
 * then parses the JSON payload. It answers UNKNOWN_ERROR when the presenter has no currentApp and
 * INVALID_PARAMS for bad or unsupported input. A call that reaches the view sends no result from
 * here.
 */
package superapp.bridge

import app.webbridge.WebAppBridge
import app.webview.BridgeMethod
import errors.ApiErrors.ApiErrorCode
import org.json.JSONException
import org.json.JSONObject

class PurchaseBoxBridge(private val bridge: WebAppBridge) {

    /**
     * Показать покупку внутри мини-приложения.
     */
    fun showOrderBox(jsonStr: String?) {
        val method = BridgeMethod.SHOW_ORDER_BOX
        if (bridge.isMethodDisabled(method)) return
        if (!bridge.checkAccess(method)) return
        try {
            // A null payload is turned into an exception so that the catch-all below reports it as
            // INVALID_PARAMS.
            if (jsonStr == null) throw NullPointerException()
            val json = JSONObject(jsonStr)
            val type = json.getString("type")
            val item = json.optString("item")
            val application = bridge.presenter?.currentApp ?: run {
                bridge.sendError(method, ApiErrorCode.UNKNOWN_ERROR)
                return
            }
            // Only the type item is accepted; when there is no presenter or view, the method
            // returns with no reply.
            if (type == "item") {
                bridge.presenter?.view?.showOrderBox(application, OrderInfo(type, item))
                    ?: return
            } else {
                bridge.sendError(method, ApiErrorCode.INVALID_PARAMS)
            }
        } catch (t: Throwable) {
            bridge.sendError(method, ApiErrorCode.INVALID_PARAMS)
        }
    }

    /**
     * Взаимодействие с подпиской.
     */
    fun showSubscriptionBox(jsonStr: String?) {
        val method = BridgeMethod.SHOW_SUBSCRIPTION_BOX
        if (bridge.isMethodDisabled(method)) return
        if (!bridge.checkAccess(method)) return
        try {
            // The catch below takes only JSONException, so a null payload is raised as that type.
            if (jsonStr == null) throw JSONException("No payload")
            val json = JSONObject(jsonStr)
            val action = json.getString("action")
            val item: String? = json.optString("item")
            // optInt gives 0 when subscription_id is absent, and the resume and cancel branches
            // pass that value on.
            val subscriptionId = json.optInt("subscription_id")
            val application = bridge.presenter?.currentApp ?: run {
                bridge.sendError(method, ApiErrorCode.UNKNOWN_ERROR)
                return
            }
            when (action) {
                "create" -> if (item != null) {
                    bridge.presenter?.view
                        ?.createItemOrder(application, item)
                        ?: return
                } else {
                    bridge.sendError(method, ApiErrorCode.INVALID_PARAMS)
                }
                "resume" -> bridge.presenter?.view
                    ?.showGameSubscription(application, subscriptionId)
                    ?: return
                "cancel" -> bridge.presenter?.view
                    ?.createSubscriptionOrder(application, subscriptionId)
                    ?: return
                else -> bridge.sendError(method, ApiErrorCode.INVALID_PARAMS)
            }
        } catch (e: JSONException) {
            bridge.sendError(
                BridgeMethod.SHOW_SUBSCRIPTION_BOX,
                ApiErrorCode.INVALID_PARAMS
            )
        }
    }

    /**
     * showOrderBox passes this to the view; orderId defaults to 0 and is mutable, and nothing here
     * sets it.
     */
    data class OrderInfo(
        val type: String,
        val item: String,
        var orderId: Int = 0
    )
}

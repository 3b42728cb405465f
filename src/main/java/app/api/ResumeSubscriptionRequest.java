/*
 * Asks to resume a subscription, optionally with an order id, and parses the reply into an
 * OrderState the same way CreateSubscriptionRequest does.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiRequest;

public final class ResumeSubscriptionRequest extends ApiRequest<OrderState> {

    public ResumeSubscriptionRequest(long appId, int subscriptionId, Integer orderId) {
        super("orders.resumeSubscription");
        // A null orderId adds no order_id; only subscription_id and app_id are then sent.
        if (orderId != null)
            this.addIntParam("order_id", orderId);
        this.addIntParam("subscription_id", subscriptionId);
        this.addLongParam("app_id", appId);
    }

    @Override
    public OrderState parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");

        OrderState.Companion parser = OrderState.Companion;
        // Throws JSONException if the reply lacks a response object.
        JSONObject response = responseJson.getJSONObject("response");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
        return parser.parse(response);
    }
}

/*
 * Starts a subscription purchase for an item, optionally with an existing order id, and turns the
 * response object into an OrderState through its companion parser.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiRequest;

public final class CreateSubscriptionRequest extends ApiRequest<OrderState> {
    public CreateSubscriptionRequest(long appId, String itemId, Integer subId) {
        super("orders.createSubscription");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemId, "itemId");
        // A null subId adds no order_id; a value such as 42 is sent as order_id=42.
        if (subId != null) {
            this.addIntParam("order_id", subId);
        }
        this.addStringParam("item_id", itemId);
        this.addLongParam("app_id", appId);
    }

    @Override
    public OrderState parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        OrderState.Companion parser = OrderState.Companion;
        // Throws JSONException when the reply has no "response" object, before the parser runs.
        JSONObject response = responseJson.getJSONObject("response");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
        return parser.parse(response);
    }
}

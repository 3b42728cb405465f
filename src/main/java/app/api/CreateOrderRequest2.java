/*
 * Creates an order for an item in an app, optionally with an existing order id, and wraps the
 * returned object in a PurchaseItem.
 */
package app.api;

import org.json.JSONObject;

import api.ApiRequest;
import app.launch.PurchaseItem;

public final class CreateOrderRequest2 extends ApiRequest<PurchaseItem> {
    public CreateOrderRequest2(long appId, String itemId, Integer orderId) {
        super("orders.createOrder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemId, "itemId");
        this.addLongParam("app_id", appId);
        this.addStringParam("item_id", itemId);
        // No order_id parameter is added when orderId is null; only app_id and item_id are set.
        if (orderId != null) {
            this.addIntParam("order_id", orderId);
        }
    }

    @Override
    public PurchaseItem parseResponse(JSONObject responseJson) throws Exception {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // getJSONObject throws JSONException when "response" is missing or not an object, so no
        // PurchaseItem is built.
        JSONObject response = responseJson.getJSONObject("response");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "responseJson.getJSONObject(\"response\")");
        return new PurchaseItem(response);
    }
}

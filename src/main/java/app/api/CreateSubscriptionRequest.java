package app.api;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiRequest;

public final class CreateSubscriptionRequest extends ApiRequest<OrderState> {
    public CreateSubscriptionRequest(long appId, String itemId, Integer subId) {
        super("orders.createSubscription");
        d20.h_2.f(itemId, "itemId");
        // order_id is sent only when one is given; a null subId omits the parameter.
        if (subId != null) {
            this.addIntParam("order_id", subId);
        }
        this.addStringParam("item_id", itemId);
        this.addLongParam("app_id", appId);
    }

    @Override
    public OrderState parseResponse(JSONObject responseJson) throws JSONException {
        d20.h_2.f(responseJson, "responseJson");
        OrderState.OrderStateParser parser = OrderState.PARSER;
        // getJSONObject throws when "response" is missing, so the parser always receives an
        // object.
        JSONObject response = responseJson.getJSONObject("response");
        d20.h_2.e(response, "responseJson.getJSONObject(\"response\")");
        return parser.parse(response);
    }
}

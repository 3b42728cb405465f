/*
 * Reads one user subscription of an app and builds a GameSubscription from the inner response
 * object.
 */
package app.api;

import com.vk.superapp.api.dto.app.GameSubscription;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetSubscriptionRequest extends api.ApiRequest<GameSubscription> {

    public GetSubscriptionRequest(long appId, int subscriptionId) {
        super("orders.getUserSubscription");
        this.addIntParam("subscription_id", subscriptionId);
        this.addLongParam("app_id", appId);
    }

    @Override
    public GameSubscription parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Throws JSONException if "response" is missing or not an object, so fromJson never
        // receives the outer reply.
        JSONObject response = responseJson.getJSONObject("response");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "response");
        return GameSubscription.Companion.fromJson(response);
    }
}

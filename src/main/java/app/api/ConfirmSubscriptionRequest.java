/*
 * Confirms a subscription order with its hash and app id and turns the reply into SUCCESS or
 * FAILURE.
 */
package app.api;

import org.json.JSONObject;

public final class ConfirmSubscriptionRequest extends api.ApiRequest<ConfirmSubscriptionResult> {
    public ConfirmSubscriptionRequest(long appId, int orderId, String hash) {
        super("orders.confirmSubscription");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hash, "confirmHash");
        this.addIntParam("order_id", orderId);
        this.addStringParam("confirm_hash", hash);
        this.addLongParam("app_id", appId);
    }

    @Override
    public ConfirmSubscriptionResult parseResponse(JSONObject responseJson) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // optInt returns 0 for a missing or non-numeric "response", so such replies give FAILURE
        // instead of throwing, unlike the getInt in ConfirmOrderRequest.
        return responseJson.optInt("response") == 1 ? ConfirmSubscriptionResult.SUCCESS
                : ConfirmSubscriptionResult.FAILURE;
    }
}

/*
 * Asks the server to cancel a user subscription of an app and maps its numeric reply onto a
 * two-value result.
 */
package app.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class CancelSubscriptionRequest extends api.ApiRequest<CancelSubscriptionRequest.CancelSubscriptionResult> {

    public enum CancelSubscriptionResult {
        SUCCESS, ERROR
    }

    public CancelSubscriptionRequest(int app_id, int subscription_id) {
        super("orders.cancelUserSubscription");
        this.addIntParam("app_id", app_id);
        this.addIntParam("subscription_id", subscription_id);
        // Each request built here sends pending_cancel as the constant 1; callers cannot choose
        // another value.
        this.addIntParam("pending_cancel", 1);
    }

    @Override
    public CancelSubscriptionRequest.CancelSubscriptionResult parseResponse(JSONObject responseJson) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // getInt throws JSONException when "response" is missing or not numeric; any number other
        // than 1, such as 0 or 2, gives ERROR.
        return responseJson.getInt("response") == 1 ? CancelSubscriptionResult.SUCCESS : CancelSubscriptionResult.ERROR;
    }
}

/*
 * Calls the API method money.getAuthData and turns its JSON reply into a CheckoutAuthDataResponse.
 * Both auth_data and auth_sign are read from the "response" object.
 */
package app.checkout.auth;

import api.JsonApiRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CheckoutAuthDataParser extends JsonApiRequest<CheckoutAuthDataResponse> {
    public CheckoutAuthDataParser() {
        super("money.getAuthData");
    }

    @Override
    public CheckoutAuthDataResponse parse(JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // With no "response" object both values fall back to empty strings; optString also gives
        // "" for a missing key, so e.g. {"response":{"auth_data":"x"}} yields ("x", "").
        JSONObject response = responseJson.optJSONObject("response");
        String authSign = null;
        String authData = response != null ? response.optString("auth_data") : null;
        if (authData == null) {
            authData = "";
        }
        if (response != null) {
            authSign = response.optString("auth_sign");
        }
        if (authSign == null) {
            authSign = "";
        }
        return new CheckoutAuthDataResponse(authData, authSign);
    }
}

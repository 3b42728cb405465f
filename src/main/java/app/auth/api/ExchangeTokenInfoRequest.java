/*
 * Asks auth.getExchangeTokenInfo for the profile tied to an exchange token and a target app id, as
 * a signed call that requires auth, and parses the "response" object with the profile parser.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import auth2.VkAuthProfileResponse;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExchangeTokenInfoRequest extends BaseAuthRequest<VkAuthProfileResponse> {
    public ExchangeTokenInfoRequest(String exchangeToken, int targetAppId) {
        super("auth.getExchangeTokenInfo");
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        addStringParam("exchange_token", exchangeToken);
        addIntParam("target_app_id", targetAppId);
        // Signing and the auth requirement are set in the constructor after the parameters, so
        // every instance is sent the same way.
        setSigned();
        setRequireAuth(true);
    }

    @Override
    public VkAuthProfileResponse parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // getJSONObject throws JSONException when "response" is absent or not an object, so a
        // malformed reply fails instead of producing a partial profile.
        JSONObject json = responseJson.getJSONObject("response");
        VkAuthProfileResponse.Parser parser = VkAuthProfileResponse.parser;
        Intrinsics.checkNotNullExpressionValue(json, "json");
        return parser.parse(json);
    }
}

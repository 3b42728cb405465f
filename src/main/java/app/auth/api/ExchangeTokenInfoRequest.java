package app.auth.api;

import auth2.VkAuthProfileResponse;
import org.json.JSONException;
import org.json.JSONObject;
import util.NullChecks;

/**
 * Gets the profile linked to an exchange token for targetAppId. The request is signed and requires
 * auth.
 */
public final class ExchangeTokenInfoRequest extends BaseAuthRequest<VkAuthProfileResponse> {
    public ExchangeTokenInfoRequest(String exchangeToken, int targetAppId) {
        NullChecks.checkNotNullParameter(exchangeToken, "exchangeToken");
        super("auth.getExchangeTokenInfo");
        addStringParam("exchange_token", exchangeToken);
        addIntParam("target_app_id", targetAppId);
        setSigned();
        setRequireAuth(true);
    }

    @Override
    public VkAuthProfileResponse parse(JSONObject responseJson) throws JSONException {
        NullChecks.checkNotNullParameter(responseJson, "responseJson");
        // getJSONObject throws JSONException when "response" is missing or not an object, so the
        // parser never sees a partial body.
        JSONObject json = responseJson.getJSONObject("response");
        VkAuthProfileResponse.Parser parser = VkAuthProfileResponse.parser;
        NullChecks.checkNotNullExpressionValue(json, "json");
        return parser.parse(json);
    }
}

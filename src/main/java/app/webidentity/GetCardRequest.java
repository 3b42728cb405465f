/*
 * Sends an "identity.getCard" call with no parameters and passes the whole "response" object to
 * WebIdentityCardData, which does all further parsing.
 */
package app.webidentity;

import com.vk.superapp.api.dto.identity.WebIdentityCardData;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetCardRequest extends ApiRequest<WebIdentityCardData> {

    public GetCardRequest() {
        super("identity.getCard");
    }

    @Override
    public WebIdentityCardData parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");

        // Throws JSONException when "response" is missing or is not an object, so the constructor
        // never receives an absent value.
        JSONObject response = responseJson.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(response, "response");

        return new WebIdentityCardData(response);
    }
}

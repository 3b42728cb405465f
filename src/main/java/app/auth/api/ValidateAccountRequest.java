/*
 * Sends auth.validateAccount with a single non-null login and converts the "response" object of
 * the reply into the result type.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateAccountRequest extends BaseAuthRequest<com.vk.superapp.api.dto.auth.b_2> {
    public ValidateAccountRequest(String login) {
        super("auth.validateAccount");
        Intrinsics.checkNotNullParameter(login, "login");
        addStringParam("login", login);
    }

    @Override
    public com.vk.superapp.api.dto.auth.b_2 parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        com.vk.superapp.api.dto.auth.b_2.a_2 parser = com.vk.superapp.api.dto.auth.b_2.e;
        // getJSONObject throws JSONException when "response" is missing or not an object, so the
        // reply must carry an object there.
        JSONObject jSONObject = responseJson.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(jSONObject, "responseJson.getJSONObject(\"response\")");
        return parser.a(jSONObject);
    }
}

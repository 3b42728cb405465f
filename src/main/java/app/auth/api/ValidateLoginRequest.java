/*
 * Checks a login via auth.validateLogin by sending login, sid and source, then converts the
 * "response" object of the reply into the result type.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateLoginRequest extends BaseAuthRequest<com.vk.superapp.api.dto.auth.c_2> {
    public ValidateLoginRequest(String login, String sid, String source) {
        super("auth.validateLogin");
        // sid is the only argument that is not null-checked, so it may be null here while login
        // and source may not.
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(source, "source");
        addStringParam("login", login);
        addStringParam("sid", sid);
        addStringParam("source", source);
    }

    @Override
    public com.vk.superapp.api.dto.auth.c_2 parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        com.vk.superapp.api.dto.auth.c_2.a_2 parser = com.vk.superapp.api.dto.auth.c_2.e;
        // Throws JSONException when "response" is missing or not an object.
        JSONObject jSONObject = responseJson.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(jSONObject, "responseJson.getJSONObject(\"response\")");
        return parser.a(jSONObject);
    }
}

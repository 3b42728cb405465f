/*
 * Confirms an email with a sid and a code via auth.validateEmailConfirm as a signed call. It
 * builds the result from the "response" object together with the sid passed in.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateEmailConfirmRequest extends BaseAuthRequest<com.vk.superapp.api.dto.auth.a_2> {
    /**
     * Kept so that parse can pass the same sid given to the constructor alongside the response
     * JSON.
     */
    private final String sid;

    public ValidateEmailConfirmRequest(String sid, String code, boolean flag) {
        super("auth.validateEmailConfirm");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(code, "code");
        this.sid = sid;
        addStringParam("sid", sid);
        addStringParam("code", code);
        // The flag goes to setBooleanFlag rather than into a named request parameter, and it is
        // set before signing is enabled.
        setBooleanFlag(flag);
        setSigned();
    }

    @Override
    public com.vk.superapp.api.dto.auth.a_2 parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        com.vk.superapp.api.dto.auth.a_2.a_3 parser = com.vk.superapp.api.dto.auth.a_2.i;
        JSONObject jSONObject = responseJson.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(jSONObject, "responseJson.getJSONObject(\"response\")");
        return parser.a(jSONObject, this.sid);
    }
}

/*
 * Confirms a phone number via auth.validatePhoneConfirm. The optional code, validate_session and
 * validate_token are added only when non-null, while can_skip_password is always sent. The reply's
 * "response" object is parsed together with the sid kept from the constructor.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidatePhoneConfirmRequest extends BaseAuthRequest<com.vk.superapp.api.dto.auth.a_2> {
    /**
     * Stored so that parse can hand the request's sid to the result parser together with the
     * reply.
     */
    private String sid;

    public ValidatePhoneConfirmRequest(String phone, String sid, String code, String validateSession, String validateToken, boolean flag, boolean canSkipPassword) {
        super("auth.validatePhoneConfirm");
        Intrinsics.checkNotNullParameter(sid, "sid");
        this.sid = sid;
        // Unlike sid, phone is not null-checked.
        addStringParam("phone", phone);
        addStringParam("sid", sid);
        // A null argument drops its key from the request, so a confirmation by code and one by
        // validate session or token differ only in which keys appear.
        if (code != null) {
            addStringParam("code", code);
        }
        if (validateSession != null) {
            addStringParam("validate_session", validateSession);
        }
        if (validateToken != null) {
            addStringParam("validate_token", validateToken);
        }
        addBooleanParam("can_skip_password", canSkipPassword);
        setBooleanFlag(flag);
    }

    @Override
    public com.vk.superapp.api.dto.auth.a_2 parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Throws JSONException when "response" is absent or not an object.
        JSONObject jSONObject = responseJson.getJSONObject("response");
        com.vk.superapp.api.dto.auth.a_2.a_3 parser = com.vk.superapp.api.dto.auth.a_2.i;
        Intrinsics.checkNotNullExpressionValue(jSONObject, "responseJson");
        return parser.a(jSONObject, this.sid);
    }
}

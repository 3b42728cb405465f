/*
 * Requests phone validation info for a sid and a phone via auth.validatePhoneInfo as a signed call
 * that requires auth. It parses the "response" object with the ValidatePhoneInfo parser.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;
import auth2.ValidatePhoneInfo;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidatePhoneInfoRequest extends ApiRequest<ValidatePhoneInfo> {
    public ValidatePhoneInfoRequest(String sid, String phone, boolean flag) {
        super("auth.validatePhoneInfo");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(phone, "phone");
        addStringParam("phone", phone);
        addStringParam("sid", sid);
        // The flag is passed through setBooleanFlag and is not sent as a named parameter.
        setBooleanFlag(flag);
        setRequireAuth(true);
        setSigned();
    }

    @Override
    public ValidatePhoneInfo parse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        // getJSONObject throws JSONException when "response" is absent or not an object, so the
        // parse fails instead of returning partial info.
        JSONObject jSONObject = r.getJSONObject("response");
        ValidatePhoneInfo.Parser parser = ValidatePhoneInfo.parser;
        Intrinsics.checkNotNullExpressionValue(jSONObject, "responseJson");
        return parser.parse(jSONObject);
    }
}

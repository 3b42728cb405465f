package app.auth.api;

import api.ApiRequest;
import auth2.ValidatePhoneInfo;
import org.json.JSONException;
import org.json.JSONObject;
import util.NullChecks;

/**
 * Signed, auth-required request for the given phone and sid. flag is forwarded to setBooleanFlag.
 */
public final class ValidatePhoneInfoRequest extends ApiRequest<ValidatePhoneInfo> {
    public ValidatePhoneInfoRequest(String sid, String phone, boolean flag) {
        NullChecks.checkNotNullParameter(sid, "sid");
        NullChecks.checkNotNullParameter(phone, "phone");
        super("auth.validatePhoneInfo");
        addStringParam("phone", phone);
        addStringParam("sid", sid);
        setBooleanFlag(flag);
        setRequireAuth(true);
        setSigned();
    }

    @Override
    public ValidatePhoneInfo parse(JSONObject r) throws JSONException {
        NullChecks.checkNotNullParameter(r, "r");
        // Throws JSONException when "response" is missing or not an object, before the parser
        // runs.
        JSONObject jSONObject = r.getJSONObject("response");
        ValidatePhoneInfo.Parser parser = ValidatePhoneInfo.parser;
        NullChecks.checkNotNullExpressionValue(jSONObject, "responseJson");
        return parser.parse(jSONObject);
    }
}

/*
 * Starts email validation for a session via auth.validateEmail as a signed call, and returns the
 * sid string read from the "response" object.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateEmailRequest extends BaseAuthRequest<String> {
    public ValidateEmailRequest(String sid, boolean flag) {
        super("auth.validateEmail");
        Intrinsics.checkNotNullParameter(sid, "sid");
        addStringParam("sid", sid);
        setBooleanFlag(flag);
        setSigned();
    }

    @Override
    public String parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Either step throws JSONException: the first when "response" is not an object, the second
        // when that object has no "sid" key.
        String string = responseJson.getJSONObject("response").getString("sid");
        Intrinsics.checkNotNullExpressionValue(string, "responseJson.getJSONObje…sponse\").getString(\"sid\")");
        return string;
    }
}

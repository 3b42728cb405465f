/*
 * Builds the signed, auth-requiring auth.validatePhoneCheck call and parses its "response" object
 * with VkAuthValidatePhoneCheckResponse.parse. is_auth is always sent and app_id only when given.
 * The ExtraParamsProvider pairs are appended before signing and the auth requirement are turned
 * on.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;
import app.auth5.ExtraParamsProvider;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import tuples.Pair2;

public final class ValidatePhoneCheckRequest extends ApiRequest<VkAuthValidatePhoneCheckResponse> {
    public ValidatePhoneCheckRequest(boolean isAuth, Long appId) {
        super("auth.validatePhoneCheck");
        addBooleanParam("is_auth", isAuth);
        // A null appId leaves app_id out entirely instead of sending a zero or empty value.
        if (appId != null) {
            addLongParam("app_id", appId.longValue());
        }
        // Extra key/value parameters supplied by the provider
        Iterator it = new ExtraParamsProvider().getParams().iterator();
        while (it.hasNext()) {
            Pair2 pair2 = (Pair2) it.next();
            putStringParam((String) pair2.getFirst(), (String) pair2.getSecond());
        }
        // Signing and the auth requirement are set only after all parameters, including the
        // provider pairs, are in place.
        setSigned();
        setRequireAuth(true);
    }

    @Override
    public VkAuthValidatePhoneCheckResponse parse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Throws JSONException when "response" is absent or not an object.
        JSONObject jSONObject = responseJson.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(jSONObject, "responseJson.getJSONObject(\"response\")");
        return VkAuthValidatePhoneCheckResponse.parse(jSONObject);
    }
}

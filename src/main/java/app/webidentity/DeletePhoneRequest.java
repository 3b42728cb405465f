/*
 * Sends "identity.deletePhone" for one phone id and returns true only when the reply's response
 * value is 1.
 */
package app.webidentity;

import org.json.JSONObject;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

public final class DeletePhoneRequest extends ApiRequest<Boolean> {
    
    public DeletePhoneRequest(int id) {
        super("identity.deletePhone");
        addIntParam("id", id);
    }
    
    @Override
    public Boolean parseResponse(JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // With the default of 0, {"response":0} and {} both give false, and only 1 gives true.
        return responseJson.optInt("response", 0) == 1;
    }
}

/*
 * Sends an "identity.addPhone" call and turns the reply into a WebIdentityPhone. Only the label is
 * kept as a field. The phone number is sent as a parameter, but the result carries the number
 * found in the reply.
 */
package app.webidentity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddPhoneRequest extends ApiRequest<WebIdentityPhone> {
    private final WebIdentityLabel label;
    
    public AddPhoneRequest(WebIdentityLabel label, String phoneNumber) {
        super("identity.addPhone");
        
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        
        this.label = label;
        
        addStringParam("phone_number", phoneNumber);
        
        // Labels for which isUnset is true go out as "label_name"; all others go out as
        // "label_id".
        if (label.isUnset()) {
            addStringParam("label_name", label.getName());
        } else {
            addIntParam("label_id", label.getId());
        }
    }
    
    @Override
    public WebIdentityPhone parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        
        JSONObject response = responseJson.getJSONObject("response");
        
        WebIdentityLabel label = this.label;
        // The phone text comes from the reply, not from phoneNumber, which is not stored.
        String phone = response.getString("phone");
        Intrinsics.checkNotNullExpressionValue(phone, "response.getString(\"phone\")");
        // The new id comes from the reply as well; a missing "phone" or "id" key throws
        // JSONException.
        int id = response.getInt("id");
        
        return new WebIdentityPhone(label, phone, id);
    }
}

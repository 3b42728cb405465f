/*
 * Sends an "identity.editPhone" call for an existing phone id. It builds a WebIdentityPhone from
 * the stored label and id plus the phone text found in the reply. The phoneNumber argument is only
 * sent, never stored.
 */
package app.webidentity;

import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EditPhoneRequest extends ApiRequest<WebIdentityPhone> {
    private final int id;
    private final WebIdentityLabel label;
    
    public EditPhoneRequest(int id, WebIdentityLabel label, String phoneNumber) {
        super("identity.editPhone");
        
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        
        this.id = id;
        this.label = label;
        
        // The id is both sent and kept for the result.
        addIntParam("id", id);
        
        addStringParam("phone_number", phoneNumber);
        
        // Labels for which isUnset is true are sent by name, all others by id.
        if (label.isUnset()) {
            addStringParam("label_name", label.getName());
        } else {
            addIntParam("label_id", label.getId());
        }
    }
    
    @Override
    public WebIdentityPhone parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        
        WebIdentityLabel label = this.label;
        // Throws JSONException if "response" or "phone" is missing; the number returned is the one
        // in the reply, not phoneNumber.
        String phone = responseJson.getJSONObject("response").getString("phone");
        Intrinsics.checkNotNullExpressionValue(phone, "responseJson.getJSONObje\u2026onse\").getString(\"phone\")");

        int id = this.id;
        return new WebIdentityPhone(label, phone, id);
    }
}

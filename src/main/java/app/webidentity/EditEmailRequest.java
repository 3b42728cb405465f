package app.webidentity;

import com.vk.superapp.api.dto.identity.WebIdentityEmail;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Sends an "identity.editEmail" call for an existing id, and returns a WebIdentityEmail built
 * entirely from the values passed to the constructor.
 */
public final class EditEmailRequest extends ApiRequest<WebIdentityEmail> {
    private final int id;
    private final WebIdentityLabel label;
    private final String email;
    
    public EditEmailRequest(int id, WebIdentityLabel label, String email) {
        super("identity.editEmail");
        
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(email, "email");
        
        this.id = id;
        this.label = label;
        this.email = email;
        
        addIntParam("id", id);
        
        addStringParam("email", email);
        
        // isUnset sends the label by "label_name"; otherwise it goes by "label_id".
        if (label.isUnset()) {
            addStringParam("label_name", label.getName());
        } else {
            addIntParam("label_id", label.getId());
        }
    }
    
    @Override
    public WebIdentityEmail parseResponse(JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // The reply is only null-checked and none of its keys are read, so any non-null JSON
        // object gives the same result.
        return new WebIdentityEmail(label, email, id);
    }
}

/*
 * Sends an "identity.addEmail" call with an email and a label, and builds a WebIdentityEmail from
 * the stored inputs plus the id the server returns.
 */
package app.webidentity;

import com.vk.superapp.api.dto.identity.WebIdentityEmail;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddEmailRequest extends ApiRequest<WebIdentityEmail> {

    private final WebIdentityLabel label;
    private final String email;

    public AddEmailRequest(WebIdentityLabel label, String email) {
        super("identity.addEmail");

        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(email, "email");

        this.label = label;
        this.email = email;

        addStringParam("email", email);

        // Same label rule as the other identity requests: isUnset sends "label_name", otherwise
        // "label_id".
        if (label.isUnset()) {
            addStringParam("label_name", label.getName());
        } else {
            addIntParam("label_id", label.getId());
        }
    }

    @Override
    public WebIdentityEmail parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");

        JSONObject response = responseJson.getJSONObject("response");

        // Only the id is read from the reply; getInt throws JSONException if it is missing or
        // cannot be read as a number.
        return new WebIdentityEmail(this.label, this.email, response.getInt("id"));
    }
}

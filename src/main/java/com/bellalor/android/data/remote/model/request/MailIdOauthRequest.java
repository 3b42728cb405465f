/*
 * Request body for exchanging an OAuth authorization code. fromAuthCode fills it with the code,
 * its verifier, the redirect URI from the app's string resources, the current device, and the user
 * type of a logged-in session.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.UserSession;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MailIdOauthRequest {
    public String code;
    public String userType;
    public String codeVerifier;
    public Device device;
    public String redirectUri;

    public static MailIdOauthRequest fromAuthCode(String authCode, String codeVerifier) {
        MailIdOauthRequest r = new MailIdOauthRequest();
        r.code = authCode;
        r.codeVerifier = codeVerifier;
        r.redirectUri = App.getContext().getString(R.string.mailru_oauth_redirect_url);
        r.device = Device.create();
        // userType is sent only for a logged-in session. Otherwise it stays null and its mapper
        // leaves it out of the JSON.
        r.userType = UserSession.isLoggedIn() ? UserSession.getUserType() : null;
        return r;
    }
}

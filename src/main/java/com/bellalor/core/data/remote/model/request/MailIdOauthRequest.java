/*
 * Holds the body of an OAuth authorization-code request: the code, its verifier, a redirect URI
 * taken from app resources, device data and an optional user type. createOauthRequest fills these
 * fields and reads the stored user role to decide the type.
 */
package com.bellalor.core.data.remote.model.request;

import app.resources3.StringRes;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class MailIdOauthRequest {
    public String code;
    public String code_verifier;
    public String redirect_uri;
    public Device device;
    public String user_type;

    public static MailIdOauthRequest createOauthRequest(boolean isRoleChooserShown, String code, String codeVerifier) {
        final MailIdOauthRequest mailIdOauthRequest = new MailIdOauthRequest();
        mailIdOauthRequest.code = code;
        mailIdOauthRequest.code_verifier = codeVerifier;
        // Read through the App singleton, so this call needs the application instance to exist
        // already.
        mailIdOauthRequest.redirect_uri = App.getInstance().getString(StringRes.mail_id_redirect_uri);
        mailIdOauthRequest.device = Device.createDevice();

        // the role is sent only if the role chooser was shown or the user is a recruiter
        String userType = null;
        // With no stored role, or with the chooser not shown and a role that is not recruiter,
        // userType stays null and the JSON mapper leaves user_type out.
        if (UserRole.hasRole()) {
            if(isRoleChooserShown) {
                userType = UserRole.getRoleName();
            } else if(UserRole.isRecruiter()) {
                userType = UserRole.getRoleName();
            }
        }
        mailIdOauthRequest.user_type = userType;

        return mailIdOauthRequest;
    }
}

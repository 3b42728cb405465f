/*
 * Builds a request body from either a code with its verifier or a hashid, plus device data and an
 * optional user type.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.local.AppPrefs;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class TorvaViaOauthRequest {
    public String code;
    public String codeVerifier;
    public Device device;
    public String hashid;
    public String userType;

    public static TorvaViaOauthRequest create(boolean register, String code, String codeVerifier, String hashid) {
        TorvaViaOauthRequest r = new TorvaViaOauthRequest();
        // A non-null hashid wins: code and codeVerifier are then nulled, so only one credential
        // kind is sent.
        r.code = hashid != null ? null : code;
        r.codeVerifier = hashid != null ? null : codeVerifier;
        r.hashid = hashid;
        r.device = Device.create();
        // Null when no user type is stored; the stored type when register is true; otherwise sent
        // only if shouldSendUserType allows it.
        r.userType = !AppPrefs.hasUserType() ? null : register ? AppPrefs.getUserType() : AppPrefs.shouldSendUserType() ? AppPrefs.getUserType() : null;
        return r;
    }
}

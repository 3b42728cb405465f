/*
 * Request body for an OAuth sign-in, written with snake_case keys by its mapper, plus a factory
 * that fills it from either a code pair or a hash id.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.local.UserRole;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class TorvaViaOauthRequest {

    public String code;

    public String codeVerifier;

    public String hashid;

    public Device device;

    public String userType;


    /**
     * A non-null vkHashId wins: code and codeVerifier become null and are left out of the JSON.
     * With a null vkHashId, hashid is null and the code pair is sent.
     */
    public static TorvaViaOauthRequest create(boolean isRegistration, String vkCode, String vkCodeVerifier, String vkHashId) {
        TorvaViaOauthRequest request = new TorvaViaOauthRequest();

        request.code = vkHashId == null ? vkCode : null;
        request.codeVerifier = vkHashId == null ? vkCodeVerifier : null;
        request.hashid = vkHashId;
        request.device = Device.createDevice();
        // Takes the role name whenever UserRole reports a role, otherwise null, so no user_type
        // key is written.
        request.userType = UserRole.hasRole() ? isRegistration ? UserRole.getRoleName() : UserRole.getRoleName() : null;

        return request;
    }
}

/*
 * Request body for registration by token, made of device data plus a user id and user type as
 * strings.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RegistrationByTokenRequest {

    public Device device;
    public String userId;
    public String userType;
}

/*
 * Request body for registering by phone, carrying a user with its verification data and a device.
 * Only user and device are mapped to JSON.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RegistrationByPhoneRequest implements RequestMarker {

    @JsonIgnore
    public String phoneNumber;
    public User user;
    public Device device;

    /**
     * Also excluded from JSON. It stays 0 unless it is set in code.
     */
    @JsonIgnore
    public long timestamp;

    /**
     * Holds the verification code id and the code, which are sent as "verification_code_id" and
     * "code".
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class User {
        public String verificationCodeId;
        public String code;
    }
}

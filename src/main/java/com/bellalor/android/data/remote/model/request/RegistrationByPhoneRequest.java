/*
 * Request body for phone registration that nests device data and a user with a code and
 * verification code id. Two extra fields are marked @JsonIgnore and are only held in memory.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RegistrationByPhoneRequest implements ApiRequest {

    public Device device;
    public User user;
    @JsonIgnore
    public String ignoredToken;
    @JsonIgnore
    public long ignoredCount;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class User {

        public String code;
        public String verificationCodeId;

    }

}

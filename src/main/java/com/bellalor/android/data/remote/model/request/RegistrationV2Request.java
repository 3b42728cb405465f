/*
 * Holds the request body for registration as a user part and a device part, each with string
 * fields; LoganSquare serializes it through the generated mappers shown alongside.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The naming policy turns camelCase field names into snake_case JSON keys, so authProviderId is
 * read and written as "auth_provider_id".
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RegistrationV2Request {

    @JsonField
    public User user;

    @JsonField
    public Device device;

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class User {
        @JsonField
        public String verificationCodeId;

        @JsonField
        public String code;

        @JsonField
        public String authProviderId;

        @JsonField
        public String userType;
    }

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Device {
        @JsonField
        public String language;

        @JsonField
        public String token;

        @JsonField
        public String type;
    }
}

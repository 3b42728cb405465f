/*
 * Holds the body of a registration call: a Device and a nested User whose public string fields are
 * mapped without @JsonField to snake_case JSON keys, so authProviderId becomes auth_provider_id.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
)
public class RegistrationRequest implements RequestMarker {

    public Device device;
    public User user;

    @JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
    )
    public static class User {
        /**
         * All four strings start as null and stay out of the JSON until they are set.
         */
        public String code;
        public String authProviderId;
        public String verificationCodeId;
        public String userType;
    }
}

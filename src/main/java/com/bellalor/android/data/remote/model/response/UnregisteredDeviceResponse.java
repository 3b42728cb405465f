/*
 * Holds a device description as public fields, wrapped under an "unregistered_device" key, and
 * camelCase names such as pushToken map to snake_case keys like "push_token".
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashSet;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UnregisteredDeviceResponse {
    public UnregisteredDevice unregisteredDevice;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class UnregisteredDevice {
        public String id;
        public String pushToken;
        /**
         * A HashSet, so a repeated experiment name is kept only once.
         */
        public HashSet<String> experiments;
    }
}

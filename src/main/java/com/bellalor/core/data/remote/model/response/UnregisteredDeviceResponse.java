/*
 * Holds the device record read and written by its two mappers, using nonprivate field detection
 * and lower-case underscore naming.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashSet;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UnregisteredDeviceResponse {
    /**
     * Null when the key is absent or its value is not a JSON object.
     */
    public UnregisteredDevice unregisteredDevice;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class UnregisteredDevice {
        public String deviceId;
        public String pushToken;
        /**
         * Filled from the "experiments" array; null when that key is absent or not an array.
         */
        public HashSet<String> experiments;
    }
}

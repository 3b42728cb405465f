/*
 * Holds the reply that carries a single lock record. The @JsonObject settings let LoganSquare map
 * public fields, turning camelCase names into lower_case_with_underscores keys, so objectId is
 * read from "object_id".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LockResponse {
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Lock {
        public String id;
        public String objectId;
        public String objectType;
        public String startTime;
        public String endTime;
        public boolean active;
        public String userId;
    }

    /**
     * Null when the JSON has no "lock" member or its value is not an object.
     */
    public Lock lock;
}

/*
 * Holds the lock returned in a response: its id, the id and type of the object it applies to,
 * start and end times as strings, an active flag and a user id. LoganSquare maps the fields to
 * lower_case_with_underscores JSON names, for example objectId to "object_id".
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LockResponse {
    public Lock lock;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Lock {
        public String id;
        public String objectId;
        public String objectType;
        public String startTime;
        public String endTime;
        /**
         * A primitive, so an absent or null "active" reads as false rather than unknown.
         */
        public boolean active;
        public String userId;
    }
}

/*
 * Models a status response: a status string plus a Meta object with an int count. Its mappers fill
 * these public fields from the keys "status", "meta" and "job_search_count".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class StatusResponse {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * Defaults to 0 when the JSON lacks the key.
         */
        public int jobSearchCount;
    }

    /**
     * Null when "meta" is absent or not an object.
     */
    public Meta meta;
    public String status;
}

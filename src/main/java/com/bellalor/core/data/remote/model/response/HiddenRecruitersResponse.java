/*
 * Holds a list of hidden recruiters and a Meta block with their total count; its mapper fills both
 * fields.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class HiddenRecruitersResponse {
    /**
     * Read from "hidden_recruiters" through the naming policy. Null when that key is missing or
     * its value is not an array.
     */
    public List<HiddenRecruiter> hiddenRecruiters;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * Stays 0 if the response omits it.
         */
        public int total;
    }
}

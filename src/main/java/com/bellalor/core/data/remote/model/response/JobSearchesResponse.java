/*
 * Holds a list of job searches together with a Meta object carrying an integer total, and both
 * fields map to snake_case JSON keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobSearchesResponse {


    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * Marked for mapping; the Meta mapper reads and writes it under the key "total".
         */
        @JsonField
        public int total;
    }


    public List<JobSearch> jobSearches;
    public Meta meta;
}

/*
 * Holds one candidate views response: a list of view entries plus a meta block of counters. The
 * meta block has two counter sets of the same shape, total and current. These classes carry only
 * public fields, and the matching mappers fill and read those fields directly.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateViewsResponse {

    /**
     * This is null when "views" is absent or not an array. When the JSON array contains nulls, the
     * list can hold null elements.
     */
    public List<CandidateViewResponse> views;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public Total total;
        public Current current;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Total {
            /**
             * Primitive counters default to 0 whenever the matching key is missing.
             */
            public int registeredViews;
            public int totalViews;
            public int uniqViews;
        }

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Current {
            public int registeredViews;
            public int totalViews;
            public int uniqViews;
        }
    }
}

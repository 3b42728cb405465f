/*
 * Holds the views list response: a Meta with current and total counter blocks, and a list of
 * CandidateViewResponse entries. The current block carries the same three view counters as total
 * plus responses and contacts.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateViewsResponse {

    public Meta meta;
    public List<CandidateViewResponse> views;

    /**
     * Either nested block is null when it is absent from the JSON or is not an object.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {

        public Current current;
        public Total total;

        /**
         * Counts are int values that default to 0 when their keys are missing.
         */
        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Total {
            public int totalViews;
            public int uniqViews;
            public int registeredViews;
        }

        /**
         * Adds responses and contacts to the three view counters shared with Total.
         */
        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Current  {
            public int totalViews;
            public int uniqViews;
            public int registeredViews;
            public int responses;
            public int contacts;
        }
    }
}

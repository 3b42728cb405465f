/*
 * Holds a parsed report as plain public fields: a wrapper with one Report, which carries string
 * ids, a body and a nested ReportReason.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Non-private fields are picked up without annotations, and camelCase names map to snake_case
 * keys, so userId reads "user_id".
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ReportResponse {
    public Report report;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Report {
        public String id;
        public String userId;
        public String reportableId;
        public String reportableType;
        public String body;
        public ReportReason reportReason;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class ReportReason {
            public String id;
            public String title;
            /**
             * Stays 0 when the JSON lacks it.
             */
            public int position;

        }
    }
}

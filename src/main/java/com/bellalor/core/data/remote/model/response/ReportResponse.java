/*
 * Holds the data model for a report response: one Report, which carries string identifiers, a body
 * and a nested ReportReason. The matching $$JsonObjectMapper classes read and write these public
 * fields directly, using snake_case keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ReportResponse {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Report {
        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class ReportReason {
            /**
             * Carried in JSON under the key "id", not "reason_id", as set by the mapper.
             */
            public String reasonId;
            /**
             * Defaults to 0 when absent, and is always written on serialize.
             */
            public int position;
            public String title;
        }

        public String id;
        public String userId;
        public String reportableId;
        public String reportableType;
        public String body;
        /**
         * Null when the JSON lacks "report_reason" or holds a non-object there.
         */
        public ReportReason reportReason;

    }

    /**
     * Null if the response has no object under "report".
     */
    public Report report;
}

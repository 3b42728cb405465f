/*
 * Request body holding a single nested Report. LOWER_CASE_WITH_UNDERSCORES turns the camel-case
 * field names into keys such as reportable_type and report_reason_id.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ReportRequest {

    @JsonField
    public Report report;

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Report {

        @JsonField
        public String reportableType;

        @JsonField
        public String reportableId;

        @JsonField
        public String reportReasonId;

        @JsonField
        public String body;
    }
}

/*
 * Describes a report request body that wraps a Report under a "report" key. Only fields marked
 * @JsonField are mapped, each renamed to snake_case, so reportableType is sent as reportable_type.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class ReportRequest {

    @JsonField
    public Report report;


    @JsonObject(
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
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

/*
 * Response body for a candidate's applications: a list, a single application or both, plus a Meta
 * of counters. The underscore naming policy maps newApplications to the JSON key
 * "new_applications", the same key that the mapper's parseField and serialize use.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class ApplicationsForCandidateResponse
{
    public List<ApplicationForCandidate> applications;
    public ApplicationForCandidate application;
    public Meta meta;

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Meta
    {
        public int newApplications;
        public int active;
        public int total;
    }
}

/*
 * Holds a candidate response with one application, a list of applications and a meta block of
 * counts. The JSON mappers for this type fill and write it through the public fields.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class ApplicationsForCandidateResponse {

    public ApplicationForCandidate application;

    public List<ApplicationForCandidate> applications;

    public Meta meta;

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Meta {

        public int active;

        /**
         * Appears as new_applications in JSON, matching the underscore naming policy and the key
         * the mapper reads.
         */
        public int newApplications;

        public int total;
    }
}

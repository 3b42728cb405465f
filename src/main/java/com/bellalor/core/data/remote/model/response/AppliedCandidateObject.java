/*
 * Plain holder for one applicant entry: a nested Candidate with avatar, names, phone and
 * application details, plus a vasType string. All fields are public and map to snake_case keys
 * such as vas_type and applied_at.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AppliedCandidateObject {

    public Candidate candidate;
    public String vasType;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Candidate {

        public Avatar avatar;
        public String firstName;
        public String id;
        public String lastName;
        public String phone;
        /**
         * Read from and written to application_id. Like the other fields it is kept as a string.
         */
        public String applicationId;
        public String applicationStatus;
        public String appliedAt;

    }
}

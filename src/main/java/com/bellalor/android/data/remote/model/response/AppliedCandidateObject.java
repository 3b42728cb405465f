/*
 * Holds one applied candidate as received from the server: the candidate's identity and avatar
 * plus a vas_type string, filled and written by the mappers.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AppliedCandidateObject {
    public Candidate candidate;
    public String vasType;

    /**
     * Nested candidate record; its fields stay null when the matching members are missing or null
     * in the JSON.
     */
    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Candidate {
        public Avatar avatar;
        public String firstName;
        public String id;
        public String lastName;
    }
}

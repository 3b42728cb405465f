/*
 * Holds a candidate or a recruiter. Non-private fields are picked up automatically and mapped to
 * the candidate and recruiter keys.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateOrRecruiterForAnotherRoleResponse {
    public CandidateForRecruiter candidate;
    public RecruiterForCandidate recruiter;
}

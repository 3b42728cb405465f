/*
 * Wraps a response that carries a candidate or a recruiter, filled by field detection rather than
 * @JsonField annotations; either field may be null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateOrRecruiterForAnotherRoleResponse {
    public CandidateForRecruiter candidate;
    public RecruiterForCandidate recruiter;
}

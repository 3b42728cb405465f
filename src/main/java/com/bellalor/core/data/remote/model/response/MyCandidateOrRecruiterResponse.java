/*
 * Holds a candidate, a recruiter or both, each read from the matching JSON key and null when that
 * key is absent.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MyCandidateOrRecruiterResponse {
    public MyCandidate candidate;
    public MyRecruiter recruiter;
}

/*
 * Wraps one recruiter record. HiddenRecruitersResponse and HideRecruiterJobsResponse both contain
 * this type, and the mapper reads it from the "recruiter" key.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class HiddenRecruiter {
    public RecruiterForCandidate recruiter;
}

/*
 * Wraps a single HiddenRecruiter under the "hidden_recruiter" key. The field is null when that key
 * is missing or its value is not an object.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class HideRecruiterJobsResponse {
    public HiddenRecruiter hiddenRecruiter;
}

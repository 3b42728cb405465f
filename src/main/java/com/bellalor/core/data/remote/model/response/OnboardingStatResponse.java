/*
 * Three counters parsed by LoganSquare from the snake_case keys jobs_found, jobs_published and
 * jobs_applied. A key missing from the JSON leaves its counter at 0.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class OnboardingStatResponse {

    public int jobsFound;
    public int jobsPublished;
    public int jobsApplied;

}

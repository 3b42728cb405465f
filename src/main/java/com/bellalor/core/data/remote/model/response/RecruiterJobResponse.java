/*
 * Holds a recruiter job response as a job plus a nested Meta that carries a balance, and is filled
 * in and written out by its JSON mappers.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * LOWER_CASE_WITH_UNDERSCORES turns camelCase field names into snake_case keys; these one-word
 * names stay as they are.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterJobResponse {
    public JobForRecruiter job;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public RecruiterBalance balance;
    }
}

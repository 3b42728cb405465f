/*
 * Pairs a candidate object with a long contact time, read from the JSON keys candidate and
 * contact_time.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateViewResponse {

    public CandidateForRecruiter candidate;
    public long contactTime;
}

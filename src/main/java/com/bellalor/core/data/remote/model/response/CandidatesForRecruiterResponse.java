/*
 * Holds the candidate list returned for a recruiter and a meta block with an integer total. The
 * lower-case-with-underscores policy maps these field names to the JSON keys the mappers use.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidatesForRecruiterResponse {
    @JsonField
    public Meta meta;
    @JsonField
    public List<CandidateForRecruiter> candidates = null;

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        @JsonField
        public int total;
    }
}

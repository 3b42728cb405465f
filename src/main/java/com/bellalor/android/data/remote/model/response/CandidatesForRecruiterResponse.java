/*
 * Holds a recruiter-side candidate list together with meta data. LoganSquare maps each field to a
 * snake_case key.
 */
package com.bellalor.android.data.remote.model.response;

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

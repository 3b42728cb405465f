/*
 * Holds a page of candidates together with a meta block that carries a total count. The fields are
 * public and are filled and read directly by the matching mappers.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidatesResponse {

    @JsonField
    public List<Candidate> candidates = null;

    @JsonField
    public Meta meta;

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        @JsonField
        public int total;
    }
}

/*
 * Result of a registration call: candidate, recruiter, token and errors. errors starts as an empty
 * list, so it is non-null when the key is absent.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RegistrationResponse {

    @JsonField
    public MyCandidate candidate;

    @JsonField
    public MyRecruiter recruiter;

    @JsonField
    public String token;

    @JsonField
    public List<Error> errors = new ArrayList<>();

}

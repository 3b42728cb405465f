/*
 * Holds an auth reply: provider and token strings plus a candidate or recruiter profile, read from
 * snake_case JSON keys such as auth_provider.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AuthProviderResponse {
    public MyCandidate candidate;
    public MyRecruiter recruiter;
    public String token;
    public String authProvider;
}

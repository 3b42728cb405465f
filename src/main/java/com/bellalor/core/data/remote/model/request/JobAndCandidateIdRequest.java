/*
 * Pairs two string identifiers. @JsonField marks each one for mapping, and the naming policy turns
 * jobId into job_id and candidateId into candidate_id.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobAndCandidateIdRequest {

    @JsonField
    public String jobId;

    @JsonField
    public String candidateId;
}

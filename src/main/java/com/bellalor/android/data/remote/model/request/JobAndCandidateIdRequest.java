/*
 * Request body carrying a job id and a candidate id, which its mapper sends as "job_id" and
 * "candidate_id".
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobAndCandidateIdRequest {
    @JsonField
    public String jobId;
    @JsonField
    public String candidateId;


}

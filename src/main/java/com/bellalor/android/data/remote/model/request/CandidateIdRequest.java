/*
 * Request body holding one candidate id string, written as "candidate_id" under the underscore
 * naming policy.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateIdRequest {

    @JsonField
    public String candidateId;
}

/*
 * Models the reply to hiding a job: one nested HiddenJob holding the hidden flag and the job id,
 * read from the hidden_job key.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class HideJobResponse  {

    /**
     * Null when the reply has no hidden_job object.
     */
    public HiddenJob hiddenJob;

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class HiddenJob {

        public boolean hidden;
        public String jobId;
    }
}

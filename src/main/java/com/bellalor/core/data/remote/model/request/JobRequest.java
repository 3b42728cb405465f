/*
 * Holds one JobForCandidate as its only field. The annotation maps public fields directly, so job
 * is written under the key job.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobRequest implements RequestMarker {

    public JobForCandidate job;
}

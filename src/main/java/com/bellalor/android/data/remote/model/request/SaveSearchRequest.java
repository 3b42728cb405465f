/*
 * Request wrapping one JobsFilter under the key "filters". NONPRIVATE_FIELDS_AND_ACCESSORS maps
 * the public field even though it has no @JsonField annotation.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.JobsFilter;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SaveSearchRequest {

    public JobsFilter filters;
}

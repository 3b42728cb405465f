/*
 * Request body that wraps a single Job, sent as {"job": {...}}. Its mapper omits the key when job
 * is null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.Job;

/**
 * Объект для запроса
 *
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobRequest implements ApiRequest {
    public Job job;

}

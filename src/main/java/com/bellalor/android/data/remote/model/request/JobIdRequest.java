/*
 * Request body naming a job, with the device's coordinates when they are available. createForJob
 * builds it, and its mapper sends longitude under the key "long".
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.util.LocationUtils;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobIdRequest implements ApiRequest {
    public String jobId;
    @JsonField(name = "long")
    public Double longitude;
    public Double lat;

    public static JobIdRequest createForJob(String jobId) {
        JobIdRequest jobIdRequest = new JobIdRequest();
        jobIdRequest.jobId = jobId;

        double lat = LocationUtils.getLatitude();
        double aLong = LocationUtils.getLongitude();
        // Coordinates are attached only when LocationUtils.isValid accepts the pair. Otherwise lat
        // and longitude stay null and are left out of the JSON.
        if (LocationUtils.isValid(lat, aLong)) {
            jobIdRequest.lat = lat;
            jobIdRequest.longitude = aLong;
        }

        return jobIdRequest;
    }
}

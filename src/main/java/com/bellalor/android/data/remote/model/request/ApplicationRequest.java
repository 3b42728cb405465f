/*
 * Builds the body sent to apply for a job: a wrapper holding one Application with the job id, an
 * optional location pair and optional email requirements, serialized by the generated mappers.
 */
package com.bellalor.android.data.remote.model.request;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.util.LocationUtils;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationRequest {

    public Application application;

    /**
     * Copies job.id, so a null job fails with NullPointerException; the cover letter is never set
     * here and stays null, so it is left out of the JSON.
     */
    public static ApplicationRequest create(Job job, String email) {
        ApplicationRequest r = new ApplicationRequest();
        r.application = new ApplicationRequest.Application();
        r.application.jobId = job.id;
        double lat = LocationUtils.getLatitude();
        double lng = LocationUtils.getLongitude();
        // Latitude and longitude are set together or not at all, depending on
        // LocationUtils.isValidLocation for both values.
        if (LocationUtils.isValidLocation(lat, lng)) {
            r.application.latitude = lat;
            r.application.longitude = lng;
        }
        // TextUtils.isEmpty is true for null and "", so requirements then stays null and the
        // "requirements" key is omitted.
        if (!TextUtils.isEmpty(email)) {
            r.application.requirements = new ApplicationRequest.Application.Requirements();
            r.application.requirements.email = email;
        }
        return r;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Application {
        public String jobId;
        @JsonField(name = "long")
        public Double longitude;
        public String coverLetter;
        public Requirements requirements;
        public Double latitude;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Requirements {
            public String email;
        }
    }
}

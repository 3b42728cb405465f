/*
 * Describes the body sent when a candidate applies to a job. It is an "application" object holding
 * the job id, a source string, optional device coordinates and optional requirements with an
 * email. The LoganSquare annotations give snake_case key names, which the mapper classes for these
 * types read and write. create is where the fields get filled.
 */
package com.bellalor.core.data.remote.model.request;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.util.GpsLocationTracker;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ApplicationRequest {
    public Application application;

    /**
     * Takes the job's id and the given source. It adds coordinates only when GpsLocationTracker
     * accepts the current pair, and requirements only when email is neither null nor empty. For
     * example, an email of "" leaves requirements null, so no "requirements" key is written.
     */
    public static ApplicationRequest create(JobForCandidate job, String email, String source) {
        ApplicationRequest applicationRequest = new ApplicationRequest();
        applicationRequest.application = new Application();
        applicationRequest.application.jobId = job.id;
        applicationRequest.application.source = source;

        double lat = GpsLocationTracker.getDeviceLatitude();
        double lon = GpsLocationTracker.getDeviceLongitude();
        // Latitude and longitude are set together or not at all, so the JSON never carries one
        // without the other.
        if(GpsLocationTracker.isValidCoordinate(lat, lon)) {
            applicationRequest.application.latitude = lat;
            applicationRequest.application.longitude = lon;
        }

        if(!TextUtils.isEmpty(email)) {
            applicationRequest.application.requirements = new Application.Requirements();
            applicationRequest.application.requirements.email = email;
        }

        return applicationRequest;
    }

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class Application {
        public Double latitude;
        /**
         * Named "long" explicitly, overriding the naming policy for this field.
         */
        @JsonField(name = "long")
        public Double longitude;
        public String jobId;
        public String source;

        public Requirements requirements;

        @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
        public static class Requirements {
            public String email;
        }
    }
}

/*
 * Models a response that pairs a Candidate with a long contact time. It also nests the Meta and
 * Counts types, each of which has its own mapper. No field of CandidateViewResponse has type Meta,
 * so Meta is parsed only where it is mapped directly.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateViewResponse {

    /**
     * Null when the JSON lacks "candidate" or holds a non-object there. The mapper then omits it
     * on write.
     */
    public Candidate candidate;
    /**
     * Read with getValueAsLong, so it is 0 when absent or unconvertible. It is always written
     * back.
     */
    public long contactTime;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * Stays null when "counts" is absent or not an object, and is then left out of the
         * serialized Meta.
         */
        public Counts counts;

        public int active;
        public int filtered;

        public int total;
        public int newApplications;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Counts {


            public int closed;
            public int declined;
            public int improper;
            public int invited;
            public int missed;
            public int read;
            public int rejected;
            public int rejectedByFilter;
            public int reserved;
            public int selected;
            public int unread;
        }
    }
}

/*
 * Holds the recruiter applications payload: one application, a list of applications, and a Meta
 * block whose Counts keeps one tally per application status. The @JsonObject annotations pick up
 * the public fields and map camelCase names to snake_case keys, which match the key strings used
 * in the mapper classes. Counts also offers countByStatus, a combined getter and setter keyed by
 * those same status strings.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationsForRecruiterResponse {
    /**
     * application and applications are filled independently. Either, both or neither may be set,
     * depending on which keys the response carried.
     */
    public ApplicationForRecruiter application;
    /**
     * Null when the key is absent or its value is not an array. An empty JSON array gives an empty
     * list.
     */
    public List<ApplicationForRecruiter> applications;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * Each int stays 0 when its key is missing, so a stored zero cannot be told apart from an
         * absent total.
         */
        public int active;
        /**
         * Null when the counts key is missing or its value is not an object.
         */
        public Counts counts;
        public int filtered;
        /**
         * Read from and written to the key new_applications.
         */
        public int newApplications;
        public int total;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Counts {
            /**
             * The snake_case form of each field name is also the status string that countByStatus
             * accepts.
             */
            public int closed;
            public int declined;
            public int improper;
            public int invited;
            public int missed;
            public int outOfReach;
            public int read;
            public int rejected;
            public int rejectedByFilter;
            public int reserved;
            public int selected;
            public int unread;

            // Stores newValue for the status when given and returns the status count; 0 for an unknown status.
            public int countByStatus(String status, Integer newValue) {
                // The status strings are the JSON keys, not the field names.
                // countByStatus("out_of_reach", null) returns outOfReach, but "outOfReach" matches
                // no branch and returns 0. A null status also returns 0 and changes nothing.
                if ("read".equals(status)) {
                    int res;
                    // A non-null value is both stored and returned. countByStatus("read", 7) sets
                    // read to 7 and returns 7, and a later countByStatus("read", null) returns 7
                    // without changing it.
                    if (newValue != null) {
                        read = newValue;
                        res = newValue;
                    } else {
                        res = read;
                    }
                    return res;

                } else if ("unread".equals(status)) {
                    int res;
                    if (newValue != null) {
                        unread = newValue;
                        res = newValue;
                    } else {
                        res = unread;
                    }
                    return res;

                } else if ("reserved".equals(status)) {
                    int res;
                    if (newValue != null) {
                        reserved = newValue;
                        res = newValue;
                    } else {
                        res = reserved;
                    }
                    return res;

                } else if ("improper".equals(status)) {
                    int res;
                    if (newValue != null) {
                        improper = newValue;
                        res = newValue;
                    } else {
                        res = improper;
                    }
                    return res;

                } else if ("missed".equals(status)) {
                    int res;
                    if (newValue != null) {
                        missed = newValue;
                        res = newValue;
                    } else {
                        res = missed;
                    }
                    return res;

                } else if ("invited".equals(status)) {
                    int res;
                    if (newValue != null) {
                        invited = newValue;
                        res = newValue;
                    } else {
                        res = invited;
                    }
                    return res;

                } else if ("rejected_by_filter".equals(status)) {
                    int res;
                    if (newValue != null) {
                        rejectedByFilter = newValue;
                        res = newValue;
                    } else {
                        res = rejectedByFilter;
                    }
                    return res;

                } else if ("selected".equals(status)) {
                    int res;
                    if (newValue != null) {
                        selected = newValue;
                        res = newValue;
                    } else {
                        res = selected;
                    }
                    return res;

                } else if ("declined".equals(status)) {
                    int res;
                    if (newValue != null) {
                        declined = newValue;
                        res = newValue;
                    } else {
                        res = declined;
                    }
                    return res;

                } else if ("rejected".equals(status)) {
                    int res;
                    if (newValue != null) {
                        rejected = newValue;
                        res = newValue;
                    } else {
                        res = rejected;
                    }
                    return res;

                } else if ("out_of_reach".equals(status)) {
                    int res;
                    if (newValue != null) {
                        outOfReach = newValue;
                        res = newValue;
                    } else {
                        res = outOfReach;
                    }
                    return res;

                } else if ("closed".equals(status)) {
                    int res;
                    if (newValue != null) {
                        closed = newValue;
                        res = newValue;
                    } else {
                        res = closed;
                    }
                    return res;
                }
                // An unknown status ends up here even when newValue is given, so the value is
                // discarded and no field changes.
                return 0;
            }

        }
    }
}

/*
 * Models the response for applications seen by a recruiter: a list of applications, a single
 * application, and a Meta block with totals and per-status counts. The JSON mappers above read and
 * write these public fields directly. Counts also exposes countByStatus to read or set a tally by
 * its JSON key name.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Non-private fields are picked up, and camelCase names map to snake_case keys, so the mapper keys
 * application, applications and meta match these fields.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationsForRecruiterResponse {
    public List<ApplicationForRecruiter> applications;
    public Meta meta;
    public ApplicationForRecruiter application;

    /**
     * Under the same naming policy, newApplications corresponds to the JSON key new_applications.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public int active;
        public Counts counts;
        public int filtered;
        public int newApplications;
        public int total;

        /**
         * Every field is a primitive int, so any tally not present in the parsed JSON stays at 0.
         */
        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Counts {
            public int read;
            public int unread;
            public int reserved;
            public int improper;
            public int missed;
            public int invited;
            public int rejectedByFilter;
            public int selected;
            public int declined;
            public int rejected;
            public int closed;

            // Stores the given value for the status when it is non-null; returns the status's current count
            public int countByStatus(String status, Integer value){
                // The status strings are the same JSON keys the Counts mapper uses. For example,
                // countByStatus("read", 5) stores 5 and returns 5, and a later
                // countByStatus("read", null) returns 5. A null or unrecognised status stores
                // nothing and returns 0, which cannot be told apart from a real zero count.
                if ("read".equals(status)) return (value != null ? (read = value) : read);
                else if ("unread".equals(status)) return (value != null ? (unread = value) : unread);
                else if ("reserved".equals(status)) return (value != null ? (reserved = value) : reserved);
                else if ("improper".equals(status)) return (value != null ? (improper = value) : improper);
                else if ("missed".equals(status)) return (value != null ? (missed = value) : missed);
                else if ("invited".equals(status)) return (value != null ? (invited = value) : invited);
                else if ("rejected_by_filter".equals(status)) return (value != null ? (rejectedByFilter = value) : rejectedByFilter);
                else if ("selected".equals(status)) return (value != null ? (selected = value) : selected);
                else if ("declined".equals(status)) return (value != null ? (declined = value) : declined);
                else if ("rejected".equals(status)) return (value != null ? (rejected = value) : rejected);
                else if ("closed".equals(status)) return (value != null ? (closed = value) : closed);
                else return 0;
            }
        }
    }
}

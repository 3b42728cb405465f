/*
 * Holds a listing of applications, an optional single application and a meta block whose counters
 * are split by status. Counts adds countFor, which reads or overwrites one counter by its JSON
 * status name.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationsResponse {
    public Application application;
    /**
     * Null when the response carried no array or a non-array value; an empty array gives an empty
     * list.
     */
    public List<Application> applications;
    public Meta meta;

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public int active;
        public Counts counts;
        public int filtered;
        public int newApplications;
        public int total;

        /**
         * Every field is a primitive int, so a fresh Counts, or one parsed from a partial object,
         * reads 0 for any missing status.
         */
        @JsonObject(
                fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
                fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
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

            // Stores value under the given status key when it is non-null, and returns the count for that key
            public int countFor(String itemKey, Integer value) {
                // Keys are the JSON names, not the field names, so "rejected_by_filter" matches
                // while "rejectedByFilter" falls through to 0.
                if ("read".equals(itemKey)) {
                    // The assignment is itself the returned value: countFor("read", 5) sets read
                    // to 5 and returns 5, while countFor("read", null) leaves read unchanged and
                    // returns its current value.
                    return value != null ? read = value : read;
                } else if ("unread".equals(itemKey)) {
                    return value != null ? unread = value : unread;
                } else if ("reserved".equals(itemKey)) {
                    return value != null ? reserved = value : reserved;
                } else if ("improper".equals(itemKey)) {
                    return value != null ? improper = value : improper;
                } else if ("missed".equals(itemKey)) {
                    return value != null ? missed = value : missed;
                } else if ("invited".equals(itemKey)) {
                    return value != null ? invited = value : invited;
                } else if ("rejected_by_filter".equals(itemKey)) {
                    return value != null ? rejectedByFilter = value : rejectedByFilter;
                } else if ("selected".equals(itemKey)) {
                    return value != null ? selected = value : selected;
                } else if ("declined".equals(itemKey)) {
                    return value != null ? declined = value : declined;
                } else if ("rejected".equals(itemKey)) {
                    return value != null ? rejected = value : rejected;
                } else if ("closed".equals(itemKey)) {
                    return value != null ? closed = value : closed;
                }
                // An unknown or null key stores nothing and returns 0, whatever value was passed.
                return 0;
            }
        }
    }
}

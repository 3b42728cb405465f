/*
 * Holds one job search and its nested Metro type for attached stations, as public fields that the
 * matching mappers read and write directly. Equality and hashing use only id, so two searches with
 * the same id are equal even if their names, counts or filters differ. This keeps equals and
 * hashCode consistent for hash-based collections.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobSearch {
    public String id;
    public String name;
    public int itemsCount;
    public boolean notificationsEnabled;
    public Category category;
    public List<Metro> metro;
    public JobsFilter filters;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Metro {
        public String id;
        public String metroLineId;
        public String name;
        public String transliteratedName;
        public String cityName;
        public double latitude;
        /**
         * Sets the JSON key to "long", which is the key the Metro mapper reads and writes.
         */
        @JsonField(name = "long")
        public double longitude;
        public boolean closed;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobSearch jobSearch = (JobSearch) o;

        // Two searches whose ids are both null compare equal.
        return id != null ? id.equals(jobSearch.id) : jobSearch.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}

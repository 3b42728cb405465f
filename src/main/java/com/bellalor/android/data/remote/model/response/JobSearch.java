/*
 * Models one saved job search: its filters, id, name, match count and notification flag.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class JobSearch {

    public JobsFilter filters;
    public String searchId;
    public String searchName;
    public int itemsCount;
    public boolean notificationsEnabled;

    /**
     * Two searches are equal when their ids match, whatever the other fields hold. Two null ids
     * also count as equal, and subclasses are never equal because classes are compared exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || JobSearch.class != o.getClass())
            return false;

        JobSearch that = (JobSearch) o;

        return searchId != null ? searchId.equals(that.searchId) : that.searchId == null;
    }

    /**
     * Consistent with equals: hashes only the id, and gives 0 when it is null.
     */
    @Override
    public int hashCode() {
        return searchId != null ? searchId.hashCode() : 0;
    }
}

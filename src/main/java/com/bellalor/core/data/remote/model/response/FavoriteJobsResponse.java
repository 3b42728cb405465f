/*
 * Holds the favorite-jobs payload: the jobs list under "favorite_jobs" and a meta block that
 * carries the total. Either field is null when its key is absent or holds the wrong JSON type.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FavoriteJobsResponse {

    @JsonField
    public List<JobForCandidate> favoriteJobs;

    @JsonField
    public Meta meta;


    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        @JsonField
        public int total;
    }
}

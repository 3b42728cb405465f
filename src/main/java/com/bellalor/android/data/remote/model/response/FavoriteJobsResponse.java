/*
 * Holds a favorite-jobs reply: the job list and a meta block with a total. Each field is marked
 * with @JsonField and maps to "favorite_jobs" or "meta".
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FavoriteJobsResponse {

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        @JsonField
        public int total;
    }

    @JsonField
    public List<Job> favoriteJobs;
    @JsonField
    public Meta meta;
}

/*
 * Response model with only the list of favorite job ids, filled by its mapper.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FavoriteJobIdsResponse {
    /**
     * With the naming policy, this field maps to the JSON key "favorite_jobs".
     */
    @JsonField
    public List<String> favoriteJobs;
}

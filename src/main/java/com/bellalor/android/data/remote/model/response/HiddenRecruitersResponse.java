/*
 * Models the hidden-recruiters list reply: the recruiter entries plus a Meta block with a total
 * count, each filled and written by its matching LoganSquare mapper.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class HiddenRecruitersResponse {

    public Meta meta;
    /**
     * Read from the key hidden_recruiters. It stays null when that key is absent or its value is
     * not an array.
     */
    public List<HiddenRecruiter> hiddenRecruiterList;

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Meta {

        public int total;
    }
}

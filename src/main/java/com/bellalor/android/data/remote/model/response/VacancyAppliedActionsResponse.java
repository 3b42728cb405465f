/*
 * Holds one response of applied actions with its meta block, bound to JSON keys applied_actions
 * and meta.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class VacancyAppliedActionsResponse {
    /**
     * Null when the key is absent or its value is not an array; it may contain null entries for
     * array elements that are not objects.
     */
    public List<VacancyAppliedAction> appliedActions;
    public Meta meta;


    public VacancyAppliedActionsResponse() {
    }

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class Meta {
        /**
         * 0 when absent or not numeric in the JSON.
         */
        public int total;

        public Meta() {
        }
    }
}

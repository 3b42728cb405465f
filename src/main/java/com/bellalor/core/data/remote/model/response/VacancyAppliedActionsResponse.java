/*
 * Holds one page of applied actions with its meta, read and written by its two mappers under
 * lower-case underscore naming.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VacancyAppliedActionsResponse {
    /**
     * May be null when the key is absent, and may contain null entries for array elements that
     * were not objects.
     */
    public List<VacancyAppliedAction> appliedActions;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * Defaults to 0 when the key is missing or not numeric.
         */
        public int total;
    }
}

/*
 * Holds one Company under company_subscription; the annotation also admits accessors and maps
 * names to snake_case keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CompanySubscriptionResponse {
    public Company companySubscription;
}

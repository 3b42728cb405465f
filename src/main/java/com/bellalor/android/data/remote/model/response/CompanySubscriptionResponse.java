package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Класс для ответа на запросы о подписке на работодателя
 */

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CompanySubscriptionResponse {

    /**
     * Read from the company_subscription key. Null when that key is absent or is not an object.
     */
    public Company companySubscription;
}

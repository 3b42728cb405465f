/*
 * Holds a favorite-companies reply: the list of subscribed companies and a meta block with a
 * total. The fields map to the JSON keys "company_subscriptions" and "meta".
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FavoriteCompaniesResponse {

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public int total;
    }

    public List<Company> companySubscriptions;
    public Meta meta;
}

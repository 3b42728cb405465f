/*
 * Holds the recruiter status returned by the server, with five nested static types for plan,
 * highlight, revive, refresh and views access data. The LoganSquare annotations select non-private
 * fields and accessors. They derive each JSON key by converting the camelCase name to lower case
 * with underscores, for example contactLifetimeInDays to contact_lifetime_in_days. The mapper
 * classes read and write these public fields directly.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class RecruiterStatusResponse {
    /**
     * These are plain public fields with no initializers, so after parsing, any key absent from
     * the JSON leaves 0, false or null here.
     */
    public long bonusBalance;
    public int bonusRate;
    public boolean cloudpaymentsEnabled;
    public long companyBalance;
    /**
     * companyWalletId and promoCodesCount are Strings, so the serializer omits them when null and
     * writes them as JSON strings otherwise.
     */
    public String companyWalletId;
    public boolean forbidAutoRenew;
    /**
     * Each nested object field is null when its key is missing or its JSON value is not an object.
     */
    public HighlightData highlightData;
    public boolean isAdmin;
    public boolean legalEntity;
    public boolean paymentsEnabled;
    public Plan plan;
    public String promoCodesCount;
    public RefreshData refreshData;
    public boolean remoteCashbackEnabled;
    public ReviveData reviveData;
    public ViewsAccessInfo viewsAccessInfo;

    /**
     * The nested types are static and have implicit no-argument constructors, which the mappers
     * need in order to create them with new without an outer instance.
     */
    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Plan {
        public String description;
        public int highlightsLimit;
        public int id;
        public boolean isDefault; // Признак того, что план "По умолчанию"
        public int jobsLimit;
        public String name;
        public int price;
        public int priceDiscount;
        public int refreshesLimit;
        public int userLimit;
        public int viewsLimit;
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class HighlightData {
        public int jobHighlightPeriod;
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class ReviveData {
        public int jobExpirationPeriod;
        public int jobReviveThreshold;
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class RefreshData {
        /**
         * The explicit name fixes the key as refresh_cooldown regardless of the naming policy,
         * while the other two fields take their keys from the policy.
         */
        @JsonField(name = "refresh_cooldown")
        public int refreshCooldown;
        public int totalCount;
        public int unprocessedCount;
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class ViewsAccessInfo {
        public int contactLifetimeInDays;
        public String description;
        /**
         * duration is a long while the other numeric fields are ints, which matches the
         * getValueAsLong call in its mapper.
         */
        public long duration;
        public int initialViewsLimit;
        public int mobileOffset;
        public int mobilePosition;
    }
}

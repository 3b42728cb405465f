/*
 * Holds a recruiter status response: flags, balances and counters, plus nested groups of settings,
 * each in its own annotated static class. LoganSquare's annotations map each non-private field to
 * a JSON key by turning its camel-case name into lower case with underscores, so companyWalletId
 * reads from "company_wallet_id". Primitive fields default to false or 0 when their key is
 * missing, while strings and nested objects default to null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterStatusResponse {

    public boolean isAdmin;
    public boolean mmrEnabled;
    public boolean paymentsEnabled;
    /**
     * A long, so a balance past the int range, such as 5000000000, is kept whole.
     */
    public long bonusBalance;
    public int bonusRate;
    public long companyBalance;
    public String companyWalletId;
    /**
     * Held as a string, not a number, so a numeric JSON value arrives as its text.
     */
    public String promoCodesCount;
    public RefreshData refreshData;
    public ReviveData reviveData;
    public HighlightData highlightData;
    public ViewsAccessInfo viewsAccessInfo;
    public boolean forbidAutoRenew;
    public boolean legalEntity;
    public boolean proStatusIsEnabled;
    public MmrInfo mmrInfo;
    /**
     * Null when the "job_settings" key is absent.
     */
    public JobSettings jobSettings;
    public boolean canBuyServices;
    public boolean bannersEnabled;
    /**
     * Its JSON key is plain "enabled", with no prefix.
     */
    public boolean enabled;
    /**
     * Null when the "highlight_limit", "banner_settings" or "limits" key is absent.
     */
    public HighlightLimit highlightLimit;
    public BannerSettings bannerSettings;
    public Limits limits;

    /**
     * Each nested class carries the same annotation as the outer one, so its fields follow the
     * same naming rule; maxJobs, for example, reads from "max_jobs".
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class HighlightLimit {
        // how many vacancies may be highlighted at once
        public int maxJobs;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class BannerSettings {
        // 1-based place of the banner on the first page of candidates, and on each later page
        public int firstPosition;
        public int pagePosition;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Limits {
        // bounds of the contact count in the services constructor
        public int minLimit;
        public int maxLimit;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class JobSettings {
        // how many hours before its expiry a vacancy counts as expiring soon
        public int hoursBeforeExpiration;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class ViewsAccessInfo {
        /**
         * Read as a long, while every other number in this class is an int.
         */
        public long duration;
        public int contactLifetimeInDays;
        public int initialViewsLimit;
        public String description;
        public int mobilePosition;
        public int mobileOffset;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class HighlightData {
        public int jobHighlightPeriod;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class RefreshData {
        public int unprocessedCount;
        public int totalCount;
        /**
         * The explicit name matches what the naming policy derives from refreshCooldown, so the
         * key is "refresh_cooldown" either way.
         */
        @JsonField(name = "refresh_cooldown")
        public int refreshCooldown;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class ReviveData {
        public int jobReviveThreshold;
        public int jobExpirationPeriod;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class MmrInfo {
        /**
         * Null when the key is absent or its value is JSON null.
         */
        public String merchantId;
    }
}

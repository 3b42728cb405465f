/*
 * Holds the frame's payload, whose two long balances map to company_balance and bonus_balance
 * through lower-case-with-underscores naming. A frame without a payload leaves the field null.
 */
package org.valvitix.channels;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The "balance_changed" frame: its payload holds the recruiter's new balances.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class BalanceChangedEnvelope {
    public Payload payload;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Payload {
        public long companyBalance;
        public long bonusBalance;
    }
}

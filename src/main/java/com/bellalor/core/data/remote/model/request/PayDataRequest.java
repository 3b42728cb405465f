/*
 * Describes a payment request body: an optional price, a use_account string, a promo code id, and
 * a list of Action entries that each name an action and the resource it targets. Each static
 * factory builds a single Action with a different target field set, and none of them touches a
 * PayDataRequest itself.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Map;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class PayDataRequest {

    /**
     * Boxed so it can be absent; a null price is left out of the JSON.
     */
    public Long price;
    public String use_account;
    public List<Action> actions;

    // id промокода
    public String promo_code_id;

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Action {
        public String action;
        /**
         * This default holds whenever neither a factory nor the parser sets count, as in
         * newFiasAction.
         */
        public long count = 1L;

        // id ресурсов
        public String job_id;
        public String user_id;
        public String fias_id;
        /**
         * Sent as a JSON object whose values may be null.
         */
        public Map<String, Integer> limits;

        public boolean existing_vas;
    }

    public static Action newUserAction(String action, String userId, int shouldBePayedCount) {
        final PayDataRequest.Action a = new PayDataRequest.Action();
        a.action = action;
        a.user_id = userId;
        // The int widens to long with no change; for example, 3 becomes 3L.
        a.count = shouldBePayedCount;
        return a;
    }

    public static Action newFillWalletAction(long topUpAmount) {
        final PayDataRequest.Action a = new PayDataRequest.Action();
        a.action = "fill_wallet";
        // Here count carries the amount to add rather than a number of items.
        a.count = topUpAmount;
        return a;
    }

    public static Action newJobAction(String action, String jobId, int shouldBePayedCount) {
        final PayDataRequest.Action a = new PayDataRequest.Action();
        a.action = action;
        a.job_id = jobId;
        a.count = shouldBePayedCount;
        return a;
    }

    public static Action newFiasAction(String action, String fiasId, Map<String, Integer> limits) {
        final PayDataRequest.Action a = new PayDataRequest.Action();
        a.action = action;
        a.fias_id = fiasId;
        // The caller's map is stored, not copied, so later changes to that map show up in the
        // request.
        a.limits = limits;
        return a;
    }
}

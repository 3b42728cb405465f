/*
 * Request body describing a payment: a list of actions, a price, a promo code id and a use_account
 * value. The static factories build Action entries that name a user, a job or a fias id, each with
 * the fields that case needs.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Map;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class PayDataRequest {
    public String promoCodeId;
    public List<Action> actions;
    public Long price;
    public String useAccount;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Action {
        public String action;
        public String jobId;
        public String fiasId;
        public String userId;
        /**
         * Starts at 1, so an Action built without a count, such as one from createFiasLimitAction,
         * is sent as "count":1.
         */
        public int count = 1;
        public Map<String, Integer> limits;

    }

    public static Action createUserAction(String action, String userId, int expectedResponsesCount) {
        Action a = new Action();
        a.action = action;
        a.userId = userId;
        a.count = expectedResponsesCount;
        return a;
    }

    public static Action createJobAction(String action, String jobId, int expectedResponsesCount) {
        Action a = new Action();
        a.action = action;
        a.jobId = jobId;
        a.count = expectedResponsesCount;
        return a;
    }

    /**
     * There is no count argument, so the Action keeps count 1. limits is stored as given, so later
     * changes to that map show up in the request.
     */
    public static Action createFiasLimitAction(String action, String fiasId, Map<String, Integer> limits) {
        Action a = new Action();
        a.action = action;
        a.fiasId = fiasId;
        a.limits = limits;
        return a;
    }

}

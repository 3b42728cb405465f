/*
 * Holds the request body for a card payment and its nested pay data in public fields that
 * LoganSquare reads and writes through the matching mappers.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Field names become snake_case keys, so cardId is sent as card_id and jsonData as json_data.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CardPaymentsRequest {
    public long amount;
    public String cryptogram;
    public String cardId;
    public String name;
    public String promoCodeId;
    /**
     * Boxed so that an unset value can be left out of the JSON.
     */
    public Boolean saveCard;
    public PayDataRequest jsonData;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class PayDataRequest {
        // Elements are of the top-level PayDataRequest.Action type, not the nested one
        public List<com.bellalor.android.data.remote.model.request.PayDataRequest.Action> actions;


        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Action {
            public String jobId;
            public String actionName;
            /**
             * Stays 1 when never assigned, including when a parsed object has no count key.
             */
            public int count = 1;

        }


    }
}

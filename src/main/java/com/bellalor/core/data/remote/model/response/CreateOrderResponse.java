/*
 * Models the response to an order creation as data holding an id, a type and attributes; the
 * attributes carry prices, actions and a status tested by the four is methods. The status strings
 * follow a stage_result pattern over four stages: payment, creating_packet, pricing and
 * application.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.remote.model.request.PayDataRequest;
import com.bellalor.core.util.TextHelper;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CreateOrderResponse {

    public Data data;
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Data {

        public String id, type;
        public Attributes attributes;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Attributes {
            public long price, resultPrice, priceWithoutDiscount;
            public String createdAt, status, signature;
            public List<PayDataRequest.Action> actions;

            /**
             * Requires actions to be non-null; returns the job_id of the first action for which
             * TextHelper.isEmpty2 is false, or null if there is none, including for an empty list.
             */
            public String getFirstNonBlankActionName() {
                for (PayDataRequest.Action action : actions) {
                    if (!TextHelper.isEmpty2(action.job_id)) {
                        return action.job_id;
                    }
                }
                return null;
            }

            public boolean isDone() {
                // Compares each literal with equals on status, so a null or unrecognized status
                // makes this and the other checks return false; "pricing_done" gives true here.
                return "payment_done".equals(status) || "creating_packet_done".equals(status) || "pricing_done".equals(status) || "application_done".equals(status);
            }

            public boolean isFailed() {
                return "payment_failed".equals(status) || "creating_packet_failed".equals(status) || "pricing_failed".equals(status) || "application_failed".equals(status);
            }

            public boolean isInProgress() {
                return "payment_in_progress".equals(status) || "creating_packet_in_progress".equals(status) || "pricing_in_progress".equals(status) || "application_in_progress".equals(status);
            }

            /**
             * The payment of the order was turned down (stage "payment", result "declined"), as
             * opposed to failing on the way.
             */
            public boolean isDeclined() {
                // Only the payment stage has a declined result here, so "pricing_declined" matches
                // none of the four checks.
                return "payment_declined".equals(status);
            }
        }

    }


}

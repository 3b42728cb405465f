/*
 * Holds a paid-actions status reply, made of the per-action results and a meta block, mapped from
 * snake_case JSON keys. filterItemsByPaidActions rebuilds a PayData around actions that failed for
 * subscription limits or lack of money. getErrorMessages joins the failure texts of unsuccessful
 * actions. isAllSuccess reports whether every action succeeded. All three read paidActions.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.model.request.PayDataRequest;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class PaidActionsStatusResponse {

    public Meta meta;
    public List<PaidAction> paidActions;


    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class PaidAction {
        public JobForCandidate job;

        // статус
        // * success - оплачено
        public String status;

        // валидная стоимость
        public long validPrice;

        public String errorType;
        public String errorMessage;

        public CommonError commonError;

        public PayDataRequest.Action origin;
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Meta {
        public List<RecruiterBalance.Item> categoriesBalance;
        public GroupPacket lastViewAccessGroupPacket;
    }


    // Оставляет позиции, оплата которых не прошла из-за лимита или нехватки денег;
    // если такие есть, остальные позиции добавляются с нулевой ценой
    public PayData filterItemsByPaidActions(PayData payData) {
        // The clone starts with an empty item list; matching items are added to it by reference
        // from payData.items.
        final PayData clonePayData = payData.clone();
        clonePayData.items = new ArrayList<>();
        final List<PayData.Item> sourceItems = payData.items;
        if (paidActions != null) {
            for (PayData.Item item : sourceItems) {
                final int size = paidActions.size();
                for (int i = 0; i < size; i++) {
                    final PaidAction paidAction = paidActions.get(i);
                    // An item is kept when a failed action with one of these two error types has
                    // the same action as the item and points at it. It matches by job_id when
                    // origin carries one and by user_id otherwise; an origin with neither id keeps
                    // nothing.
                    if (paidAction.commonError != null
                            && ("subscription_limits_achieved".equals(paidAction.commonError.type)
                            || "not_enough_money".equals(paidAction.commonError.type))
                            && paidAction.origin.action.equals(item.action)) {
                        if (paidAction.origin.job_id != null) {
                            if (!paidAction.origin.job_id.equals(item.id)) continue;
                        } else {
                            if (!(paidAction.origin.user_id != null && paidAction.origin.user_id.equals(item.id))) continue;
                        }
                        clonePayData.items.add(item);
                    }
                }
            }
        }

        // When nothing was kept, the result has an empty item list; otherwise the remaining source
        // items are appended after the kept ones with price 0.
        if (!clonePayData.items.isEmpty()) {
            // The copy holds the same item objects as payData.items, so setting price to 0 changes
            // the caller's items too; removeAll matches by equals.
            List<PayData.Item> itemsWithoutPrice = new ArrayList<>(sourceItems);
            itemsWithoutPrice.removeAll(clonePayData.items);
            for (PayData.Item item : itemsWithoutPrice) {
                item.price = 0;
            }
            clonePayData.items.addAll(itemsWithoutPrice);
        }
        return clonePayData;
    }

    public String getErrorMessages() {
        StringBuilder errorMessage = new StringBuilder();

        // Only repeats of the last non-success message are dropped: messages A, A, B, A give
        // "A\nB\nA", and A, success, A gives just "A". A null list gives an empty string.
        String prevErrorMessage = "";

        if (paidActions != null) {
            final int size = paidActions.size();
            for (int i = 0; i < size; i++) {
                final PaidAction paidAction = paidActions.get(i);
                if (!"success".equals(paidAction.status)) {
                    String msg;
                    if (!TextHelper.isEmpty2(paidAction.errorMessage)) {
                        msg = paidAction.errorMessage;
                    } else {
                        // Fallback when the message is empty: errorType "limit" and status
                        // "failed" give "limit: failed", and a null errorType shows as "null".
                        msg = paidAction.errorType + ": " + paidAction.status;
                    }
                    if (!TextHelper.isEmpty2(msg) && !prevErrorMessage.equals(msg)) {
                        errorMessage.append(errorMessage.length() > 0 ? "\n" : "").append(msg);
                    }
                    prevErrorMessage = msg;
                }
            }
        }
        return errorMessage.toString();
    }

    public boolean isAllSuccess() {
        // A null or empty list counts as not all successful, and a null status fails the equals
        // check.
        if (paidActions == null || paidActions.isEmpty()) return false;
        for (int i = 0, paidActionsSize = paidActions.size(); i < paidActionsSize; i++) {
            if (!"success".equals(paidActions.get(i).status))
                return false;
        }

        return true;
    }
}

/*
 * Holds the result of a paid-actions request. It carries a list of PaidAction entries, each with a
 * status, error details and the request action it answers, plus a Meta block with the balance and
 * a group packet. Helper methods read the list to merge error messages and to test whether every
 * action reported success. Another helper rebuilds an ItemList around the actions that failed.
 */
package com.bellalor.android.data.remote.model.response;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.local.ItemList;
import com.bellalor.android.data.local.ItemList.ListItem;
import com.bellalor.android.data.remote.model.request.PayDataRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class PaidActionsStatusResponse {
    public List<PaidAction> paidActions;
    public Meta meta;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta{
        public Map<String, List<RecruiterBalance.Item>> balance;
        public GroupPacket lastViewAccessGroupPacket;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class PaidAction{
        public String status;
        public Job job;
        public CommonError commonError;
        public String errorType;
        public String errorMessage;
        public long validPrice;
        public PayDataRequest.Action origin;
    }

    /**
     * Joins non-empty error messages with newlines and skips a message equal to the one just
     * before it; for example, A, A, B, A gives A, B, A on three lines. previous is updated even
     * for an empty message, so A, null, A still gives A twice.
     */
    public String joinErrorMessages(){
        StringBuilder stringBuilder = new StringBuilder();
        if(paidActions != null){
            String previous = "";
            int size = paidActions.size();

            for(int i = 0; i < size; i++){
                final PaidAction paidAction = paidActions.get(i);
                if(!TextUtils.isEmpty(paidAction.errorMessage) && !TextUtils.equals(previous, paidAction.errorMessage)){
                    stringBuilder.append(stringBuilder.length() > 0 ? "\n" : "").append(paidAction.errorMessage);
                }
                previous = paidAction.errorMessage;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns false for a null or empty list, so having no actions never counts as success.
     * Otherwise every status must equal "success" exactly, and a null status fails.
     */
    public boolean isAllSucceeded(){
        if(paidActions == null || paidActions.isEmpty()){
            return false;
        }
        int size = paidActions.size();
        for(int i = 0; i < size; i++){
            final PaidAction paidAction = paidActions.get(i);
            if(!"success".equals(paidAction.status)){
                return false;
            }
        }
        return true;
    }

    // Items whose paid action failed for limits or money come first; if any did, the rest follow with price reset to 0.
    public ItemList filterByPaidActions(ItemList itemListBefore){
        // The copy gets its own new, empty items list, so the adds below do not change the input's
        // list.
        final ItemList itemList = itemListBefore.clone();
        itemList.items = new ArrayList<>();
        List<ListItem> allItemsList = itemListBefore.items;

        if(paidActions != null) {
            for (ListItem listItem : allItemsList) {
                int size = paidActions.size();
                for (int i = 0; i < size; i++) {
                    final PaidAction paidAction = paidActions.get(i);

                    // A match needs a subscription-limit or not-enough-money error, the same
                    // action as the item, and the same target.
                    if(paidAction.commonError != null && ("subscription_limits_achieved".equals(paidAction.commonError.type)
                            || "not_enough_money".equals(paidAction.commonError.type)) && paidAction.origin.action.equals(listItem.action)){
                        // When the origin has a jobId, only that is compared with targetId and
                        // userId is ignored; when neither is set, no item matches.
                        if(paidAction.origin.jobId != null){
                            if(!paidAction.origin.jobId.equals(listItem.targetId)){
                                continue;
                            }
                        } else if(paidAction.origin.userId == null || !paidAction.origin.userId.equals(listItem.targetId)){
                            continue;
                        }
                        itemList.items.add(listItem);
                    }
                }
            }
        }

        // When no action failed in this way, the result has an empty item list. For example, items
        // X, Y and Z where only Y failed with not_enough_money give Y first, then X and Z with
        // price 0.
        if(!itemList.items.isEmpty()){
            List<ListItem> alteredListItems = new ArrayList<>(allItemsList);
            // removeAll compares with equals and leaves only the items that matched no failed
            // action.
            alteredListItems.removeAll(itemList.items);

            for(ListItem listItem : alteredListItems){
                // This sets the price on the same ListItem objects the input list holds, so the
                // input sees the 0 as well.
                listItem.price = 0L;
            }
            itemList.items.addAll(alteredListItems);
        }

        return itemList;
    }
}

/*
 * Holds an order id and an account string for a purchases request; createOrderPurchases copies
 * both arguments unchanged, so a null argument stays null and is then left out of the JSON.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class OrderPurchasesRequest {

    public String order_id;
    public String account;

    public static OrderPurchasesRequest createOrderPurchases(String orderId, String account) {
        final OrderPurchasesRequest orderPurchasesRequest = new OrderPurchasesRequest();
        orderPurchasesRequest.order_id = orderId;
        orderPurchasesRequest.account = account;
        return orderPurchasesRequest;
    }
}

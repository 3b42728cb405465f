/*
 * Plain data holder whose public fields are mapped without @JsonField. The naming policy writes
 * camelCase names as snake_case, so promoCodeId becomes promo_code_id.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CreateOrderRequest {

    public List<PayDataRequest.Action> actions;
    public String promoCodeId;
    public String promoCode;
    public String state;
}

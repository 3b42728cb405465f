/*
 * Holds a payment status reply (status, valid price, error type and message, and a url), mapped to
 * snake_case JSON keys such as "valid_price".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class PayStatusResponse {

    // статус
    public String status;

    // валидная стоимость
    public long validPrice;

    public String errorType;
    public String errorMessage;
    public String url;
}

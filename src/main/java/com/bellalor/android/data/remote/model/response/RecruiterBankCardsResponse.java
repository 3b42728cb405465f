/*
 * Wraps the list of bank cards that the server returns, filled from the bank_cards key by its
 * LoganSquare mapper; the list is null when that key is missing or its value is not an array.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Ответ со списком банковских карт.
 */
@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
)
public class RecruiterBankCardsResponse {

    public List<RecruiterBankCard> bankCards;
}

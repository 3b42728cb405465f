/*
 * Converts CardPaymentsRequest to and from JSON objects for the LoganSquare library, using
 * snake_case keys. parse walks the object's tokens and hands each key to parseField, which fills
 * the matching field and ignores unknown keys. serialize writes the fields back. Both directions
 * pass the json_data sub-object to the PayDataRequest mapper held in a static field.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CardPaymentsRequest$$JsonObjectMapper extends JsonMapper<CardPaymentsRequest> {
  /**
   * Looked up once from LoganSquare's registry and reused for every json_data value in both parse
   * and serialize.
   */
  private static final JsonMapper<CardPaymentsRequest.PayDataRequest> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_CARDPAYMENTSREQUEST_PAYDATAREQUEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardPaymentsRequest.PayDataRequest.class);

  @Override
  public CardPaymentsRequest parse(JsonParser jsonParser) throws IOException {
    CardPaymentsRequest instance = new CardPaymentsRequest();
    // A fresh parser has no current token yet, so this steps onto the first one; a parser already
    // positioned on a nested object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null after its
    // contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a value parseField did not read, such as an unknown key holding an
      // object or array, so the next pass lands on a field name; after scalar values or a fully
      // parsed json_data it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardPaymentsRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Jackson returns 0 for null or non-numeric values rather than throwing, and converts a
      // string such as "150" to 150.
      instance.amount = jsonParser.getValueAsLong();
    } else if ("card_id".equals(fieldName)) {
      instance.cardId = jsonParser.getValueAsString(null);
    } else if ("cryptogram".equals(fieldName)) {
      instance.cryptogram = jsonParser.getValueAsString(null);
    } else if ("json_data".equals(fieldName)) {
      instance.jsonData = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_CARDPAYMENTSREQUEST_PAYDATAREQUEST__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("promo_code_id".equals(fieldName)) {
      instance.promoCodeId = jsonParser.getValueAsString(null);
    } else if ("save_card".equals(fieldName)) {
      // A JSON null keeps saveCard null, so serialize leaves the key out again; other values are
      // coerced, so true or 1 give true and a string like "no" gives false.
      instance.saveCard = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    }
  }

  @Override
  public void serialize(CardPaymentsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller has already opened the object, and these fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount is a primitive, so it is always written, as 0 when never set; the other keys appear
    // only when non-null.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.cardId != null) {
      jsonGenerator.writeStringField("card_id", object.cardId);
    }
    if (object.cryptogram != null) {
      jsonGenerator.writeStringField("cryptogram", object.cryptogram);
    }
    if (object.jsonData != null) {
      jsonGenerator.writeFieldName("json_data");
      // Passing true makes the nested mapper wrap its fields in their own braces as the json_data
      // value.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_CARDPAYMENTSREQUEST_PAYDATAREQUEST__JSONOBJECTMAPPER.serialize(object.jsonData, jsonGenerator, true);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.promoCodeId != null) {
      jsonGenerator.writeStringField("promo_code_id", object.promoCodeId);
    }
    if (object.saveCard != null) {
      jsonGenerator.writeBooleanField("save_card", object.saveCard);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

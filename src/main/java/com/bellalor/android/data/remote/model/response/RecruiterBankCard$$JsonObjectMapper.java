/*
 * Converts RecruiterBankCard to and from a JSON object with card_type, first_six_digits, id and
 * last_four_digits, all handled as strings. parse returns null for non-object input. Otherwise it
 * loops over the fields, gives each to parseField, and skips anything left unread. serialize
 * writes only the fields that are non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterBankCard$$JsonObjectMapper extends JsonMapper<RecruiterBankCard> {
  @Override
  public RecruiterBankCard parse(JsonParser jsonParser) throws IOException {
    RecruiterBankCard instance = new RecruiterBankCard();
    // On a fresh parser the first token must be fetched before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterBankCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString(null);
    } else if ("first_six_digits".equals(fieldName)) {
      // getValueAsString keeps a numeric value as its text, so digits sent as numbers still arrive
      // as strings; null, object and array values read as null.
      instance.firstSixDigits = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key id fills cardId, the one field whose Java name differs from its key.
      instance.cardId = jsonParser.getValueAsString(null);
    } else if ("last_four_digits".equals(fieldName)) {
      instance.lastFourDigits = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterBankCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as null, so the output may lack any of the four
    // keys.
    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    if (object.firstSixDigits != null) {
      jsonGenerator.writeStringField("first_six_digits", object.firstSixDigits);
    }
    if (object.cardId != null) {
      jsonGenerator.writeStringField("id", object.cardId);
    }
    if (object.lastFourDigits != null) {
      jsonGenerator.writeStringField("last_four_digits", object.lastFourDigits);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

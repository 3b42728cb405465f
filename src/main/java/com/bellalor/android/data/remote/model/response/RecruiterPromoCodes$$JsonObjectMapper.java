/*
 * Converts between a JSON object with a "promo_codes" array and RecruiterPromoCodes, delegating
 * each array element to the PromoCode mapper. parse hands every field to parseField, which
 * replaces promoCodes with a new list built in array order; serialize writes the list back,
 * leaving out null entries.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecruiterPromoCodes$$JsonObjectMapper extends JsonMapper<RecruiterPromoCodes> {
  private static final JsonMapper<RecruiterPromoCodes.PromoCode> PROMO_CODE_MAPPER = LoganSquare.mapperFor(RecruiterPromoCodes.PromoCode.class);

  @Override
  public RecruiterPromoCodes parse(JsonParser jsonParser) throws IOException {
    RecruiterPromoCodes instance = new RecruiterPromoCodes();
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
  public void parseField(RecruiterPromoCodes instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON name is the underscore form of promoCodes set by the class's naming policy.
    if ("promo_codes".equals(fieldName)) {
      // JSON null or any non-array value sets promoCodes to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecruiterPromoCodes.PromoCode> collection = new ArrayList<RecruiterPromoCodes.PromoCode>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The parser stands on each element's first token here, which the element mapper
          // expects.
          collection.add( PROMO_CODE_MAPPER.parse(jsonParser));
        }
        instance.promoCodes = collection;
      } else {
        instance.promoCodes = null;
      }
    }
  }

  @Override
  public void serialize(RecruiterPromoCodes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecruiterPromoCodes.PromoCode> promoCodes = object.promoCodes;
    // A null list omits the field, so a later read sees no "promo_codes" key and keeps promoCodes
    // null.
    if (promoCodes != null) {
      jsonGenerator.writeFieldName("promo_codes");

      jsonGenerator.writeStartArray();

      for (RecruiterPromoCodes.PromoCode promoCode : promoCodes) {
        // Skipping null entries means a list of a code and a null is written as a one-element
        // array.
        if (promoCode != null) {
          PROMO_CODE_MAPPER.serialize(promoCode, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

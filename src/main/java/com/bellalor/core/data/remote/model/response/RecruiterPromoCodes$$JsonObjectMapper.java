/*
 * Maps JSON to RecruiterPromoCodes and back, where the "promo_codes" key holds an array of
 * promo-code objects. parse dispatches each key to parseField, which sends each array element to
 * the shared PromoCode mapper. serialize writes the list back through that same mapper.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecruiterPromoCodes$$JsonObjectMapper extends JsonMapper<RecruiterPromoCodes> {
  private static final JsonMapper<RecruiterPromoCodes.PromoCode> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERPROMOCODES_PROMOCODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterPromoCodes.PromoCode.class);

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
    // The snake_case key maps to the camelCase promoCodes field through the class's naming policy.
    if ("promo_codes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecruiterPromoCodes.PromoCode> collection1 = new ArrayList<RecruiterPromoCodes.PromoCode>();
        // The PromoCode mapper returns null for any element that is not an object. An array like
        // [{...}, null, 5] therefore gives a three-entry list with two nulls, which
        // getCalculatorCodes skips.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERPROMOCODES_PROMOCODE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.promoCodes = collection1;
      } else {
        // A JSON null or non-array value sets the list to null, not an empty list.
        instance.promoCodes = null;
      }
    }
  }

  @Override
  public void serialize(RecruiterPromoCodes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<RecruiterPromoCodes.PromoCode> list = object.promoCodes;
    if (list != null) {
      jsonGenerator.writeFieldName("promo_codes");
      jsonGenerator.writeStartArray();
      for (RecruiterPromoCodes.PromoCode promocodes1 : list) {
        // Null entries are left out, so the array written back can be shorter than the list.
        if (promocodes1 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERPROMOCODES_PROMOCODE__JSONOBJECTMAPPER.serialize(promocodes1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
